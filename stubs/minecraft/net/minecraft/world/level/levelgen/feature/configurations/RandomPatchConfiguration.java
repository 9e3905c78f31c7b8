// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record RandomPatchConfiguration(int tries, int xzSpread, int ySpread, Holder<PlacedFeature> feature) implements FeatureConfiguration {
}
