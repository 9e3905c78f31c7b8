// Stand-in for Minecraft: net.minecraft.world.entity.ai.village.poi.PoiType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;

// A kind of point of interest (a villager job site): the block states that are one, how many
// villagers may claim it and how close they must come.
public record PoiType(Set<BlockState> matchingStates, int maxTickets, int validRange) {
    public PoiType {
        matchingStates = Set.copyOf(matchingStates);
    }
}
