// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.ConfiguredFeature, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

// a feature paired with its configuration
public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        return feature.place(new FeaturePlaceContext<>(level, random, origin, config));
    }
}
