// Stand-in for Minecraft: net.minecraft.world.level.levelgen.placement.BiomeFilter, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;

// Marks a feature as kept to the biomes that list it. The stand-in decorates no biomes by itself, so a feature
// placed directly is taken to be in its biome and the position is kept.
public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    public static BiomeFilter biome() {
        return INSTANCE;
    }

    @Override
    public Stream<BlockPos> getPositions(WorldGenLevel level, RandomSource random, BlockPos pos) {
        return Stream.of(pos);
    }
}
