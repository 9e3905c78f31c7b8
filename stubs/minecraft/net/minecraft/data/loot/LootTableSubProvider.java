// Stand-in for Minecraft: net.minecraft.data.loot.LootTableSubProvider (makes loot tables for a data run), written from the mod's calls (not Minecraft's code).
package net.minecraft.data.loot;

import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public interface LootTableSubProvider {
    void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output);
}
