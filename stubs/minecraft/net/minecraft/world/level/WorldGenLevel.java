// Stand-in for Minecraft: net.minecraft.world.level.WorldGenLevel, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

// The world as seen by world generation.
public interface WorldGenLevel extends ServerLevelAccessor {
    long getSeed();
}
