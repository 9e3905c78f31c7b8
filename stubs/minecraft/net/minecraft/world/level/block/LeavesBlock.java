// Stand-in for Minecraft: net.minecraft.world.level.block.LeavesBlock, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

// Leaves keep their distance (1..7) to the nearest log through other leaves. Leaves 7 away from
// any log that were not placed by a player decay on a random tick.
public class LeavesBlock extends Block {
    public static final int DECAY_DISTANCE = 7;
    public static final IntegerProperty DISTANCE = IntegerProperty.create("distance", 1, DECAY_DISTANCE);
    public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");
    /**
     * This stub declares WATERLOGGED but does not override the fluid state, so unlike Minecraft a
     * waterlogged leaf here does not report water as its fluid.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public LeavesBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(DISTANCE, DECAY_DISTANCE).setValue(PERSISTENT, false).setValue(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends LeavesBlock> codec() {
        return MapCodec.unit(() -> new LeavesBlock(Properties.of()));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(DISTANCE, PERSISTENT, WATERLOGGED);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return state.getValue(DISTANCE) == DECAY_DISTANCE && !state.getValue(PERSISTENT);
    }

    protected boolean decaying(BlockState state) {
        return !state.getValue(PERSISTENT) && state.getValue(DISTANCE) == DECAY_DISTANCE;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.getValue(DISTANCE) == DECAY_DISTANCE && !state.getValue(PERSISTENT)) {
            dropResources(state, level, pos);
            level.removeBlock(pos, false);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        level.setBlock(pos, updateDistance(state, level, pos), Block.UPDATE_ALL);
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                                     BlockPos pos, BlockPos neighborPos) {
        int d = distanceAt(neighborState) + 1;
        if (d != 1 || state.getValue(DISTANCE) != d) {
            // Unlike Minecraft, this stub schedules no water tick here for waterlogged leaves.
            level.scheduleTick(pos, this, 1);
        }
        return state;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Minecraft also sets WATERLOGGED from the fluid at the clicked position; this stub always
        // places leaves with it false.
        return updateDistance(defaultBlockState().setValue(PERSISTENT, true), context.getLevel(), context.getClickedPos());
    }

    private static BlockState updateDistance(BlockState state, LevelAccessor level, BlockPos pos) {
        int d = DECAY_DISTANCE;
        for (Direction dir : Direction.values()) {
            d = Math.min(d, distanceAt(level.getBlockState(pos.relative(dir))) + 1);
            if (d == 1) {
                break;
            }
        }
        return state.setValue(DISTANCE, d);
    }

    private static int distanceAt(BlockState state) {
        if (state.is(BlockTags.LOGS)) {
            return 0;
        }
        return state.getBlock() instanceof LeavesBlock ? state.getValue(DISTANCE) : DECAY_DISTANCE;
    }
}
