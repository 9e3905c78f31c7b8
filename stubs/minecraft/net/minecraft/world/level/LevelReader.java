// Stand-in for Minecraft: net.minecraft.world.level.LevelReader, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

// Read access to a world: blocks, light, collisions, heights.
public interface LevelReader extends BlockAndTintGetter, CollisionGetter, SignalGetter {
    boolean isClientSide();

    int getSeaLevel();

    // How much the sky light is lowered now (0 by day, up to 11 at night).
    int getSkyDarken();

    BiomeManager getBiomeManager();

    default Holder<Biome> getBiome(BlockPos pos) {
        return getBiomeManager().getBiome(pos);
    }

    default boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    default boolean isWaterAt(BlockPos pos) {
        return getFluidState(pos).is(FluidTags.WATER);
    }

    default boolean isLoaded(BlockPos pos) {
        return !isOutsideBuildHeight(pos);
    }

    default int getMaxLocalRawBrightness(BlockPos pos) {
        return getRawBrightness(pos, getSkyDarken());
    }

    // The y just above the highest block that counts for the heightmap type, or the minimum height.
    default int getHeight(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            pos.set(x, y, z);
            if (countsForHeightmap(type, getBlockState(pos))) {
                return y + 1;
            }
        }
        return getMinBuildHeight();
    }

    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    private static boolean countsForHeightmap(Heightmap.Types type, BlockState state) {
        return switch (type) {
            case WORLD_SURFACE, WORLD_SURFACE_WG -> !state.isAir();
            case OCEAN_FLOOR, OCEAN_FLOOR_WG -> state.isSolid();
            case MOTION_BLOCKING_NO_LEAVES -> (state.isSolid() || !state.getFluidState().isEmpty())
                    && !(state.getBlock() instanceof net.minecraft.world.level.block.LeavesBlock);
            default -> state.isSolid() || !state.getFluidState().isEmpty();
        };
    }
}
