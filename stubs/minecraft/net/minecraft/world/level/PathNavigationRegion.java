// Stand-in for Minecraft: net.minecraft.world.level.PathNavigationRegion, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

// A box-shaped window onto a level for path finding: reads inside the box go to the level, outside is air.
public class PathNavigationRegion implements BlockGetter, CollisionGetter {
    public final Level level;
    private final BlockPos from;
    private final BlockPos to;

    public PathNavigationRegion(Level level, BlockPos from, BlockPos to) {
        this.level = level;
        this.from = new BlockPos(Math.min(from.getX(), to.getX()), Math.min(from.getY(), to.getY()), Math.min(from.getZ(), to.getZ()));
        this.to = new BlockPos(Math.max(from.getX(), to.getX()), Math.max(from.getY(), to.getY()), Math.max(from.getZ(), to.getZ()));
    }

    private boolean inside(BlockPos pos) {
        return pos.getX() >= from.getX() && pos.getX() <= to.getX() && pos.getZ() >= from.getZ() && pos.getZ() <= to.getZ();
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return inside(pos) ? level.getBlockEntity(pos) : null;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return inside(pos) ? level.getBlockState(pos) : Blocks.AIR.defaultBlockState();
    }

    @Override
    public List<VoxelShape> getEntityCollisions(Entity entity, AABB box) {
        return List.of();
    }

    @Override
    public int getHeight() {
        return level.getHeight();
    }

    @Override
    public int getMinBuildHeight() {
        return level.getMinBuildHeight();
    }
}
