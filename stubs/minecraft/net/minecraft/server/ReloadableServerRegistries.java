// Stand-in for Minecraft: net.minecraft.server.ReloadableServerRegistries (data reloaded with the server's data packs: loot tables), written from the mod's calls (not Minecraft's code).
package net.minecraft.server;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    public static class Holder {
        // the table registered under the key in the loot table registry, or the empty table
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            Registry<LootTable> tables = BuiltInRegistries.getOrCreate(Registries.LOOT_TABLE);
            LootTable table = tables.get(key);
            return table != null ? table : LootTable.EMPTY;
        }
    }
}
