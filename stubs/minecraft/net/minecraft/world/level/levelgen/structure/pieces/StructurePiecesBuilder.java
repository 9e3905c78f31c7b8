// Stand-in for Minecraft: net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.structure.pieces;

// the pieces a structure start is built from, filled by the generator of its generation stub
public class StructurePiecesBuilder {
}
