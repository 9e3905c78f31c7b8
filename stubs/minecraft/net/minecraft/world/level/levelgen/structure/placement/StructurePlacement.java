// Stand-in for Minecraft: net.minecraft.world.level.levelgen.structure.placement.StructurePlacement, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.structure.placement;

// decides which chunks may hold a structure of a set
public abstract class StructurePlacement {
}
