// Stand-in for Minecraft: net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.structure.pieces;

// a registered kind of structure piece
public interface StructurePieceType {
}
