// Stand-in for Minecraft: net.minecraft.world.level.block.state.properties.RailShape, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state.properties;

public enum RailShape {
    ASCENDING_EAST, ASCENDING_NORTH, ASCENDING_SOUTH, ASCENDING_WEST, EAST_WEST, NORTH_EAST, NORTH_SOUTH, NORTH_WEST, SOUTH_EAST, SOUTH_WEST;
}
