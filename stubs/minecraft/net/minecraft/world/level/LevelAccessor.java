// Stand-in for Minecraft: net.minecraft.world.level.LevelAccessor, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

public interface LevelAccessor extends net.minecraft.world.level.BlockAndTintGetter, net.minecraft.world.level.LevelReader {
}
