// Stand-in for Minecraft: net.minecraft.world.level.BlockGetter, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

// Read access to the blocks of a world.
public interface BlockGetter extends LevelHeightAccessor {
    BlockEntity getBlockEntity(BlockPos pos);

    BlockState getBlockState(BlockPos pos);

    /**
     * Minecraft's BlockGetter declares getFluidState without a body, so each implementation
     * supplies it; this stub defaults it to the fluid of the block state at the position.
     */
    default FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    default <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type) {
        BlockEntity be = getBlockEntity(pos);
        if (be != null && be.getType() == type) {
            @SuppressWarnings("unchecked")
            T t = (T) be;
            return Optional.of(t);
        }
        return Optional.empty();
    }

    default int getMaxLightLevel() {
        return 15;
    }

    // Walks the blocks crossed by the segment from the context and returns the first hit of a block
    // (or fluid) shape, or a miss at the segment's end.
    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        if (from.equals(to)) {
            return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to));
        }
        double dx = to.x - from.x;
        double dy = to.y - from.y;
        double dz = to.z - from.z;
        int x = (int) Math.floor(from.x);
        int y = (int) Math.floor(from.y);
        int z = (int) Math.floor(from.z);
        int endX = (int) Math.floor(to.x);
        int endY = (int) Math.floor(to.y);
        int endZ = (int) Math.floor(to.z);
        int stepX = dx > 0 ? 1 : dx < 0 ? -1 : 0;
        int stepY = dy > 0 ? 1 : dy < 0 ? -1 : 0;
        int stepZ = dz > 0 ? 1 : dz < 0 ? -1 : 0;
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dx);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dy);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dz);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? (x + 1 - from.x) : (from.x - x));
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? (y + 1 - from.y) : (from.y - y));
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? (z + 1 - from.z) : (from.z - z));
        int guard = Math.abs(endX - x) + Math.abs(endY - y) + Math.abs(endZ - z) + 3;
        for (int i = 0; i < guard; i++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = getBlockState(pos);
            // Minecraft's clip also clips the block's interaction shape and, when that hit is
            // closer, keeps this hit but takes the interaction hit's face; this stub uses only the
            // shape the context picks.
            BlockHitResult hit = ClipContext.clipShape(from, to, pos, context.getBlockShape(state, this, pos));
            FluidState fluid = state.getFluidState();
            BlockHitResult fluidHit = context.isFluidHit(fluid)
                    ? ClipContext.clipShape(from, to, pos, context.getFluidShape(fluid, this, pos)) : null;
            BlockHitResult best = hit;
            if (fluidHit != null && (best == null || from.distanceToSqr(fluidHit.getLocation()) < from.distanceToSqr(best.getLocation()))) {
                best = fluidHit;
            }
            if (best != null) {
                return best;
            }
            if (x == endX && y == endY && z == endZ) {
                break;
            }
            if (tMaxX < tMaxY && tMaxX < tMaxZ) {
                x += stepX;
                tMaxX += tDeltaX;
            } else if (tMaxY < tMaxZ) {
                y += stepY;
                tMaxY += tDeltaY;
            } else {
                z += stepZ;
                tMaxZ += tDeltaZ;
            }
        }
        return BlockHitResult.miss(to, ClipContext.faceAgainst(dx, dy, dz), BlockPos.containing(to));
    }
}
