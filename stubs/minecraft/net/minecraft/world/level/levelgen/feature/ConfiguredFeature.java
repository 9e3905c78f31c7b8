// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.ConfiguredFeature, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature;

public class ConfiguredFeature<T, U> {
}
