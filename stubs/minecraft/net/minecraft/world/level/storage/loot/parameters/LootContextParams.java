// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.parameters.LootContextParams, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {
}
