// Stand-in for Minecraft: net.minecraft.world.level.chunk.LevelChunk, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
