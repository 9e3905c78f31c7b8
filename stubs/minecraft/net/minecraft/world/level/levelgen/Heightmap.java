// Stand-in for Minecraft: net.minecraft.world.level.levelgen.Heightmap, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES, OCEAN_FLOOR, OCEAN_FLOOR_WG, WORLD_SURFACE, WORLD_SURFACE_WG;
    }
}
