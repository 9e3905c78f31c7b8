/*
 * Wraps loot table lookups: isEmpty tests a location against the built-in empty table, and resolve
 * turns a location into a loot-table registry key and fetches that table from the server's
 * reloadable registries.
 */
package jp.galtazo.compat;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;

public class JSLootCompat {

    /**
     * Value comparison, so a separately built ResourceLocation with the same text yields
     * true.
     */
    public static boolean isEmpty(ResourceLocation ref) {
        return BuiltInLootTables.EMPTY.location().equals(ref);
    }

    public static LootTable resolve(MinecraftServer server, ResourceLocation ref) {
        return server.reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ref));
    }
}
