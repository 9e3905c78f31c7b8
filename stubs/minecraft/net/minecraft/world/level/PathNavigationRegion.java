// Stand-in for Minecraft: net.minecraft.world.level.PathNavigationRegion, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

public class PathNavigationRegion extends net.minecraft.world.level.Level {
}
