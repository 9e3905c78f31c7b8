/*
 * Leaves that measure distance to the nearest log on a doubled internal scale, adding diagonal
 * neighbours when the six face neighbours give no close support. Neighbour changes schedule a
 * one-tick update, and tick writes the halved result into DISTANCE. Random ticks on non-persistent
 * leaves either decay or recompute the distance.
 */
package jp.galtazo.server.block.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public class JSLeavesBlock extends LeavesBlock {
    /**
     * Distances are kept doubled internally; 14 is twice the cap of 7 and also the value where
     * nothing supports the leaf.
     */
    private static final int INTERNAL_MAX_DISTANCE = 14;
    private static final int VANILLA_MAX_DISTANCE = 7;
    private final boolean saplingsExtra;

    public JSLeavesBlock(boolean extraSaplings, BlockBehaviour.Properties properties) {
        super(properties);
        this.saplingsExtra = extraSaplings;
    }

    /**
     * Example: a face neighbour of leaves with DISTANCE 3 gives 3 × 2 + 1 = 7, which triggers the
     * wider scan; if that also finds 7, the stored value is ceil(7 / 2) = 4. A log beside it
     * stores 1; no support gives 14 and stores 7.
     */
    private static BlockState updateDistance(BlockState state, LevelAccessor level, BlockPos pos) {
        int dist = check6Neighbors(level, pos);
        if (dist >= VANILLA_MAX_DISTANCE) {
            dist = check26Neighbors(level, pos);
        }

        int scaled = (int) Math.ceil(dist / 2D);
        return state.setValue(DISTANCE, Math.min(scaled, VANILLA_MAX_DISTANCE));
    }

    private static int check6Neighbors(LevelAccessor level, BlockPos pos) {
        int dist = INTERNAL_MAX_DISTANCE;
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        for (Direction dir : Direction.values()) {
            mutable.setWithOffset(pos, dir);
            dist = Math.min(dist, getDistanceAt(level.getBlockState(mutable)) + 1);
            // A log one step away gives 1, the lowest possible result, so the scan stops early.
            if (dist == 1) break;
        }
        return dist;
    }

    private static int check26Neighbors(LevelAccessor level, BlockPos pos) {
        int dist = INTERNAL_MAX_DISTANCE;
        for (BlockPos neighbor : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1))) {
            // The 3×3×3 box holds the block itself, which is skipped; the face neighbours are
            // scanned again along with edges and corners.
            if (neighbor.equals(pos)) continue;
            dist = Math.min(dist, getDistanceAt(level.getBlockState(neighbor)) + 1);
            if (dist == 1) break;
        }
        return dist;
    }


    private static int getDistanceAt(BlockState neighbor) {
        if (neighbor.is(BlockTags.LOGS)) {
            return 0;
        } else {
            if (neighbor.getBlock() instanceof LeavesBlock && neighbor.hasProperty(LeavesBlock.DISTANCE)) {
                return (neighbor.getValue(LeavesBlock.DISTANCE) * 2);
            } else {
                return INTERNAL_MAX_DISTANCE;
            }
        }
    }

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        // Every non-persistent state ticks randomly whatever its distance, so random ticks also
        // refresh the distance.
        return !state.getValue(PERSISTENT);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (decaying(state)) {
            if (saplingsExtra) {
                // With saplingsExtra, the loot is rolled twice more before the parent decay
                // removes the block.
                for (int i = 0; i < 2; ++i) {
                    getDrops(state, level, pos, null).forEach((dropped) -> popResource(level, pos, dropped));
                }
            }

            super.randomTick(state, level, pos, random);
        } else {
            this.tick(state, level, pos, random);
        }
    }

    public void drop(BlockState state, Level level, BlockPos pos) {
        if (level instanceof ServerLevel) {
            getDrops(state, (ServerLevel)level, pos, null).forEach(dropped->popResource(level, pos, dropped));
            state.spawnAfterBreak((ServerLevel)level, pos, ItemStack.EMPTY, true);
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
    }

    @Override
    public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        if (state.getValue(WATERLOGGED)) {
            level.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }

        int i = check6Neighbors(level, currentPos);
        if (i >= VANILLA_MAX_DISTANCE) {
            i = check26Neighbors(level, currentPos);
        }

        // The raw, unhalved distance is compared with the stored DISTANCE; only a leaf beside a
        // log that already holds 1 skips the update.
        if (i != 1 || state.getValue(DISTANCE) != i) {
            level.scheduleTick(currentPos, this, 1);
        }

        return state;
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Flag 3 notifies neighbours, whose updateShape schedules their own updates, so a change
        // spreads through connected leaves.
        level.setBlock(pos, updateDistance(state, level, pos), 3);
    }
}
