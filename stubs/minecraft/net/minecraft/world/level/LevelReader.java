// Stand-in for Minecraft: net.minecraft.world.level.LevelReader, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

public interface LevelReader extends net.minecraft.world.level.BlockGetter {
}
