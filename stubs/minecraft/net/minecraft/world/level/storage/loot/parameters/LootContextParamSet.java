// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.parameters.LootContextParamSet, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

// Which parameters a kind of loot roll must and may have.
public record LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> allowed) {
}
