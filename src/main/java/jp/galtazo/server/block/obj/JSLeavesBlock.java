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

/**
 * Distances are worked out on a doubled internal scale capped at 14, then halved when stored and
 * capped at 7.
 */
public class JSLeavesBlock extends LeavesBlock {
    private static final int INTERNAL_MAX_DISTANCE = 14;
    private static final int VANILLA_MAX_DISTANCE = 7;
    private final boolean saplingsExtra;

    public JSLeavesBlock(boolean extraSaplings, BlockBehaviour.Properties properties) {
        super(properties);
        this.saplingsExtra = extraSaplings;
    }

    /**
     * Example: a face neighbour storing 3 gives 3 * 2 + 1 = 7 internally, which is stored as
     * ceil(7 / 2) = 4.
     */
    private static BlockState m_54435_(BlockState state, LevelAccessor level, BlockPos pos) {
        int dist = check6Neighbors(level, pos);
        // The 26-cell scan runs only when no face neighbour gave less than 7, meaning none is
        // tagged and none stores less than 3.
        if (dist >= VANILLA_MAX_DISTANCE) {
            dist = check26Neighbors(level, pos);
        }

        int scaled = (int) Math.ceil((double) dist / 2D);
        return state.m_61124_(f_54418_, Math.min(scaled, VANILLA_MAX_DISTANCE));
    }

    private static int check6Neighbors(LevelAccessor level, BlockPos pos) {
        int dist = INTERNAL_MAX_DISTANCE;
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        for (Direction dir : Direction.values()) {
            mutable.m_122159_(pos, dir);
            dist = Math.min(dist, m_54463_(level.m_8055_(mutable)) + 1);
            // 1 is the lowest possible result (a tagged neighbour gives 0 + 1), so scanning
            // further cannot lower it.
            if (dist == 1) break;
        }
        return dist;
    }

    private static int check26Neighbors(LevelAccessor level, BlockPos pos) {
        int dist = INTERNAL_MAX_DISTANCE;
        for (BlockPos neighbor : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))) {
            // The centre cell is the block itself and must not count as its own neighbour.
            if (neighbor.equals(pos)) continue;
            dist = Math.min(dist, m_54463_(level.m_8055_(neighbor)) + 1);
            if (dist == 1) break;
        }
        return dist;
    }


    /**
     * Tagged blocks count as 0, leaves that have the property count as twice their stored value,
     * and anything else counts as the 14 ceiling.
     */
    private static int m_54463_(BlockState neighbor) {
        if (neighbor.m_204336_(BlockTags.f_13106_)) {
            return 0;
        } else {
            if (neighbor.m_60734_() instanceof LeavesBlock && neighbor.m_61138_(LeavesBlock.f_54418_)) {
                return (neighbor.m_61143_(LeavesBlock.f_54418_) * 2);
            } else {
                return INTERNAL_MAX_DISTANCE;
            }
        }
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return !state.m_61143_(f_54419_);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // With saplingsExtra, two extra rounds of drops are spawned before the parent's handling.
        if (m_221385_(state)) {
            if (saplingsExtra) {
                for (int i = 0; i < 2; ++i) {
                    m_49869_(state, level, pos, null).forEach((dropped) -> m_49840_(level, pos, dropped));
                }
            }

            super.m_213898_(state, level, pos, random);
        } else {
            // Otherwise the distance is recomputed at once.
            this.m_213897_(state, level, pos, random);
        }
    }

    /**
     * Does nothing outside a ServerLevel. Drops are taken from state before the block is replaced.
     */
    public void drop(BlockState state, Level level, BlockPos pos) {
        if (level instanceof ServerLevel) {
            m_49869_(state, (ServerLevel)level, pos, null).forEach(dropped->m_49840_(level, pos, dropped));
            state.m_222967_((ServerLevel)level, pos, ItemStack.f_41583_, true);
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        if (state.m_61143_(f_221367_)) {
            level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }

        int i = check6Neighbors(level, currentPos);
        if (i >= VANILLA_MAX_DISTANCE) {
            i = check26Neighbors(level, currentPos);
        }

        // Skipped only when the internal result and the stored value are both 1. i is on the
        // doubled scale while the stored value is halved, so the two agree only at 1.
        if (i != 1 || state.m_61143_(f_54418_) != i) {
            level.m_186460_(currentPos, this, 1);
        }

        return state;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        level.m_7731_(pos, m_54435_(state, level, pos), 3);
    }
}
