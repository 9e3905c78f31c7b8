// Stand-in for Minecraft: net.minecraft.world.level.levelgen.placement.PlacedFeature, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

// a configured feature with the modifiers that choose where it goes, applied in list order
public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        Stream<BlockPos> positions = Stream.of(origin);
        for (PlacementModifier modifier : placement) {
            positions = positions.flatMap(pos -> modifier.getPositions(level, random, pos));
        }
        ConfiguredFeature<?, ?> configured = feature.value();
        boolean placed = false;
        for (BlockPos pos : positions.toList()) {
            if (configured.place(level, random, pos)) {
                placed = true;
            }
        }
        return placed;
    }
}
