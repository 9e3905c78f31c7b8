package jp.galtazo.server.block.obj.plant;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Two-block plant (LOWER and UPPER half) that spreads like JSPlantBlock. Only the lower half
 * spreads; a new plant is always placed with both halves.
 */
public class JSDoublePlantBlock extends JSPlantBlock {
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

    public JSDoublePlantBlock(BlockBehaviour.Properties props) {
        super(props);
        init();
    }

    /**
     * With disableSpread the plant never spreads, like JSPlantBlock's matching constructor.
     */
    public JSDoublePlantBlock(boolean disableSpread, BlockBehaviour.Properties props) {
        super(disableSpread, props);
        init();
    }

    private void init() {
        this.registerDefaultState(this.stateDefinition.any().setValue(HALF, DoubleBlockHalf.LOWER));
        // The neighbour count is in blocks, so 10 is five full plants.
        this.maxSamePlant = 10;
    }

    /**
     * Sets the lower half at pos and the upper half above it.
     */
    public static void placeAt(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
        level.setBlock(pos, state.setValue(HALF, DoubleBlockHalf.LOWER), flags);
        level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), flags);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HALF);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        Level level = context.getLevel();
        // The upper half needs a replaceable cell inside the build height.
        return pos.getY() < level.getMaxBuildHeight() - 1 && level.getBlockState(pos.above()).canBeReplaced(context)
                ? this.defaultBlockState() : null;
    }

    @Override
    public void setPlacedBy(@NotNull Level level, BlockPos pos, @NotNull BlockState state, @Nullable LivingEntity placer, @NotNull ItemStack stack) {
        level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
    }

    @Override
    protected boolean canSurvive(BlockState state, @NotNull LevelReader level, @NotNull BlockPos pos) {
        if (state.getValue(HALF) == DoubleBlockHalf.UPPER) {
            BlockState below = level.getBlockState(pos.below());
            return below.is(this) && below.getValue(HALF) == DoubleBlockHalf.LOWER;
        }
        return super.canSurvive(state, level, pos);
    }

    @Override
    protected @NotNull BlockState updateShape(BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState,
                                              @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        // The lower half goes when its upper half goes; the upper half goes with its lower half
        // through canSurvive, which the bush checks below.
        if (direction == Direction.UP && state.getValue(HALF) == DoubleBlockHalf.LOWER
                && !(neighborState.is(this) && neighborState.getValue(HALF) == DoubleBlockHalf.UPPER)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public boolean isSpreadSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return state.getValue(HALF) == DoubleBlockHalf.LOWER && super.isSpreadSuccess(level, random, pos, state);
    }

    @Override
    public void performSpread(Level level, RandomSource random, BlockPos pos, BlockState state) {
        if (!this.spreads) return;
        BlockPos target = this.getSpreadPosition(level, random, pos, state, this.spreadRadius, this.spreadHeight);
        // Needs two free cells of the minecraft namespace and dirt beneath, as JSPlantBlock does.
        BlockState at = level.getBlockState(target);
        if (at.isAir() && isVanillaBlock(at) && level.getBlockState(target.above()).isAir()
                && level.getBlockState(target.below()).is(BlockTags.DIRT)) {
            placeAt(level, this.defaultBlockState(), target, Block.UPDATE_ALL);
        }
    }

    @Override
    public void performBonemeal(@NotNull ServerLevel level, @NotNull RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // Bone meal on the upper half works from the lower half.
        BlockPos base = state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos;
        super.performBonemeal(level, random, base, level.getBlockState(base));
    }
}
