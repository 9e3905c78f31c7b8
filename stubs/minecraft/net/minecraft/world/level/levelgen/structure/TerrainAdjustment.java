// Stand-in for Minecraft: net.minecraft.world.level.levelgen.structure.TerrainAdjustment, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.structure;

// how the terrain is shaped around a structure
public enum TerrainAdjustment {
    BEARD_THIN;
}
