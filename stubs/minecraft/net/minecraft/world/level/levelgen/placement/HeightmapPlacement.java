// Stand-in for Minecraft: net.minecraft.world.level.levelgen.placement.HeightmapPlacement, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

// moves the position to the top of its column as the heightmap sees it
public class HeightmapPlacement extends PlacementModifier {
    private final Heightmap.Types heightmap;

    private HeightmapPlacement(Heightmap.Types heightmap) {
        this.heightmap = heightmap;
    }

    public static HeightmapPlacement onHeightmap(Heightmap.Types heightmap) {
        return new HeightmapPlacement(heightmap);
    }

    @Override
    public Stream<BlockPos> getPositions(WorldGenLevel level, RandomSource random, BlockPos pos) {
        int y = level.getHeight(heightmap, pos.getX(), pos.getZ());
        return y > level.getMinBuildHeight() ? Stream.of(new BlockPos(pos.getX(), y, pos.getZ())) : Stream.empty();
    }
}
