package jp.galtazo.compat;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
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
        return ref == BuiltInLootTables.EMPTY.location();
    }

    public static LootTable resolve(MinecraftServer server, ResourceLocation ref) {
        return server.reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ref));
    }
}
