// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.featuresize;

public class TwoLayersFeatureSize {
}
