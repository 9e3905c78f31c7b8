package jp.galtazo.compat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;

public class JSLootCompat {

    /**
     * Reference comparison, so a separately built ResourceLocation with the same text yields
     * false.
     */
    public static boolean isEmpty(ResourceLocation ref) {
        return ref == BuiltInLootTables.f_78712_;
    }

    public static LootTable resolve(MinecraftServer server, ResourceLocation ref) {
        return server.m_278653_().m_278676_(ref);
    }
}
