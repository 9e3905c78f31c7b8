/*
 * Adds water tolerance to a segmented tall plant: the two lowest blocks of a stack may be
 * waterlogged, and the plant can spread into both air and water. Bonemeal and random ticks grow
 * the stack upward one block at a time. After bonemeal growth, or after a block breaks,
 * updateSegments walks the stack from its top down and reassigns segment parts. isBottomTwo
 * decides where waterlogging is allowed. mayPlaceOn and canSurvive require each block to rest on a
 * sturdy block or on a lower part of a stack that can still grow, and updateShape turns
 * unsupported blocks into air.
 */
package jp.galtazo.server.base.block.obj.plant;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.block.obj.JSBlockStateProperties;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSSemiAquaticTallPlantBlock extends JSTallPlantBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public JSSemiAquaticTallPlantBlock(int wantedSegmentCount, Properties properties) {
        super(wantedSegmentCount, properties);
        // Widens the vertical reach: spread offsets run -4..3 on y, the neighbour count box
        // becomes 5x5x5, and the water search box becomes 11x5x11.
        spreadHeight = 4;
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        FluidState fluid = ctx.getLevel().getFluidState(ctx.getClickedPos());
        // Only water at full amount (8) counts for waterlogging.
        boolean water = fluid.is(FluidTags.WATER) && fluid.getAmount() == 8;
        BlockState state = this.defaultBlockState().setValue(WATERLOGGED, false);
        // When placed on top of an existing plant block, the fluid check looks one block above the
        // new block; on other ground it looks two blocks up.
        boolean isSecond = ctx.getLevel().getBlockState(ctx.getClickedPos().below()).getBlock() == this;
        BlockPos pos = ctx.getClickedPos().above(isSecond ? 1 : 2);
        // Fail if the space above holds fluid.
        if (!ctx.getLevel().getFluidState(pos).isEmpty()) {
            // Returning null refuses the placement.
            return null;
        } else {
            // Waterlogging is also limited to the two lowest blocks of the stack.
            if (water && isBottomTwo(ctx.getLevel(), ctx.getClickedPos())) {
                state = state.setValue(WATERLOGGED, true);
            }
        }
        return state;
    }

    @Override
    public void destroy(@NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockState state) {
        super.destroy(level, pos, state);
        // Re-runs segment assignment from the block below, so the remaining lower stack has its
        // parts recomputed from its new top; this needs a full Level.
        if (level instanceof Level actualLevel) updateSegments(actualLevel, pos.below());
    }

    @Override
    public void performBonemeal(@NotNull ServerLevel level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // Runs the same one to three spread attempts as the base plant before any upward growth.
        for (int i = 0, attempts = random.nextInt(1, 4); i < attempts; i++) {
            if (!level.isLoaded(pos)) return;
            if (isSpreadSuccess(level, random, pos, state)) performSpread(level, random, pos, state);
        }
        // Growth happens only when the block above is plain air; if it is instead another tall
        // plant block, the bonemeal is handed upward and climbs the stack until it reaches the
        // top.
        if (level.getBlockState(pos.above()).getBlock() == Blocks.AIR) {
            // It is not safe to assume that this block is getting bonemealed
            // (thus has segments to grow up on). It is safe to assume else.
            if (mayPlaceOn(level.getBlockState(pos), level, pos)) {
                // When pos is above the bottom two, the new block is added only where the space
                // has no fluid, and it is never waterlogged.
                if (!isBottomTwo(level, pos)) {
                    if (level.getFluidState(pos.above()).isEmpty()) {
                        level.setBlock(pos.above(), this.defaultBlockState().setValue(WATERLOGGED, false), 2);
                    }
                } else {
                    // Within the bottom two, the new block is waterlogged when the space above
                    // holds any fluid.
                    level.setBlock(pos.above(), this.defaultBlockState().setValue(WATERLOGGED, !level.getFluidState(pos.above()).isEmpty()), 2);
                }
                // Recomputes the parts of the whole stack, starting from the new block.
                updateSegments(level, pos.above());
            }
        } else if (level.getBlockState(pos.above()).getBlock() instanceof JSTallPlantBlock block) {
            // Hands the original state, not the upper block's own state, to the upper block.
            block.performBonemeal(level, random, pos.above(), state);
        }
    }


    @Override protected void randomTick(@NotNull BlockState state, ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        if (!level.isLoaded(pos)) return;

        // Only a block whose segment equals the part for index wantedSegmentCount - 1 tries to
        // spread; the checks below mirror the base plant's random tick, including the 76-in-100
        // chance.
        if (state.getValue(JSBlockStateProperties.SEGMENTED) == SegmentPart.getSegment(wantedSegmentCount - 1)) {
            if (!level.isLoaded(pos)) return;
            if (!level.getGameRules().getBoolean(JSCommon.PLANT_SPREADING)) return;
            if (random.nextInt(100) > 75.0F) return;
            if (isSpreadSuccess(level, random, pos, state)) performSpread(level, random, pos, state);
        }


        // Growth needs raw light of at least 2 above and a one-in-four roll.
        if (level.getMaxLocalRawBrightness(pos.above()) >= 2 && random.nextInt(4) == 0) {
            // Water above also allows growth, so the stack can rise through water, but only while
            // countSegments stays below wantedSegmentCount.
            if ((level.getBlockState(pos.above()).isAir() || level.getFluidState(pos.above()).is(FluidTags.WATER)) && countSegments(level, pos) < wantedSegmentCount) {
                // Applies the same waterlogging rule as bonemeal growth; no segment recomputation
                // runs here.
                if (!isBottomTwo(level, pos)) {
                    if (level.getFluidState(pos.above()).isEmpty()) {
                        level.setBlock(pos.above(), this.defaultBlockState().setValue(WATERLOGGED, false), 2);
                    }
                } else {
                    level.setBlock(pos.above(), this.defaultBlockState().setValue(WATERLOGGED, !level.getFluidState(pos.above()).isEmpty()), 2);
                }
            }
        }
    }


    @Override
    public void performSpread(Level level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos spreadTo = getSpreadPosition(level, random, pos, state, spreadRadius, spreadHeight);
        BlockState spr = level.getBlockState(spreadTo);
        // Never replaces another block of this plant.
        if (spr.getBlock() != this) {
            if (spr.isAir()) {
                // Needs a solid block below
                if (level.getBlockState(spreadTo.below()).isSolidRender(level, spreadTo)) {
                    level.setBlockAndUpdate(spreadTo, this.defaultBlockState().setValue(WATERLOGGED, false));
                }
            } else if (level.getFluidState(spreadTo).is(FluidTags.WATER)) {
                // Can overgrow with water
                BlockState posAbove = level.getBlockState(spreadTo.above());
                // A water target is rejected only when both of the next two blocks up are not air.
                if (!posAbove.isAir()) {
                    BlockState posAboveAbove = level.getBlockState(spreadTo.above(2));
                    if (!posAboveAbove.isAir()) return;
                }
                // Can overgrow water
                if (level.getBlockState(spreadTo.below()).isSolidRender(level, spreadTo)) {
                    // Unlike the air case, WATERLOGGED is not set here, so the block takes the
                    // default state's value.
                    level.setBlockAndUpdate(spreadTo, this.defaultBlockState());
                }
            }
        }
    }

    /**
     * Whether the position is one of the two lowest segments of this plant's stack;
     * only those may be waterlogged.
     */
    private boolean isBottomTwo(LevelReader level, BlockPos pos) {
        int distanceFromBottom = 0;
        BlockPos cursor = pos;

        // Counts the unbroken run of this plant below pos: in a stack of four, the third block
        // from the bottom counts two and answers false.
        while (level.getBlockState(cursor.below()).getBlock() == this) {
            cursor = cursor.below();
            distanceFromBottom++;
        }

        return distanceFromBottom < 2;
    }

    @Override
    protected boolean mayPlaceOn(BlockState blockState, @NotNull BlockGetter blockGetter, @NotNull BlockPos blockPos) {
        // Reads as (sturdy upward face and not magma) or (the block is this plant and its stack is
        // still shorter than wantedSegmentCount), so a plant block supports another only while the
        // stack can grow.
        return blockState.isFaceSturdy(blockGetter, blockPos, Direction.UP) && !blockState.is(Blocks.MAGMA_BLOCK) ||
                (blockGetter.getBlockState(blockPos).getBlock() == this && countSegments(blockGetter, blockPos) < wantedSegmentCount);
    }

    @Override
    public boolean canSurvive(@NotNull BlockState state, LevelReader worldIn, BlockPos pos) {
        BlockPos blockpos = pos.below();
        // Survival depends only on the block directly below, through mayPlaceOn.
        return mayPlaceOn(worldIn.getBlockState(blockpos), worldIn, blockpos);
    }

    @Override
    public @NotNull BlockState updateShape(BlockState state, @NotNull Direction facing, @NotNull BlockState facingState, @NotNull LevelAccessor level, @NotNull BlockPos currentPos, @NotNull BlockPos facingPos) {
        if (state.getValue(WATERLOGGED)) {
            // A waterlogged block schedules a water tick so nearby water keeps flowing after shape
            // changes.
            level.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }

        // When the block below changes and support fails, this block becomes air. That change
        // reaches the block above as its own DOWN update, so an unsupported stack falls apart
        // upward from the break.
        return facing == Direction.DOWN && !this.canSurvive(state, level, currentPos) ? Blocks.AIR.defaultBlockState() :
                super.updateShape(state, facing, facingState, level, currentPos, facingPos);
    }

    // Reassigns segment parts from the top of the stack downwards
    @Override
    public void updateSegments(Level world, BlockPos pos) {
        BlockPos top = pos;
        // Climbs to the highest block of the unbroken stack, so any block in it may be passed in.
        while (world.getBlockState(top.above()).getBlock() == this) {
            top = top.above();
        }
        int segmentIndex = 0;
        BlockPos current = top;
        // Index 0 goes to the top and rises going down; the walk stops at the bottom of the stack
        // or after wantedSegmentCount + 1 blocks.
        while (world.getBlockState(current).getBlock() == this && segmentIndex <= wantedSegmentCount) {
            SegmentPart part = SegmentPart.getSegment(segmentIndex);
            BlockState state = world.getBlockState(current);

            BlockState newState = this.defaultBlockState().setValue(SEGMENT, part);

            // Blocks above the bottom two are set dry; lower ones are set dry only when they hold
            // no fluid.
            if (!isBottomTwo(world, current)) {
                newState = newState.setValue(WATERLOGGED, false);
            } else {
                if (world.getFluidState(current).isEmpty()) {
                    newState = newState.setValue(WATERLOGGED, false);
                }
            }

            // Writes only when the segment part differs, so a WATERLOGGED change alone is not
            // stored; flag 2 sends the change to clients without neighbour updates.
            if (state.getBlock() == this && state.hasProperty(SEGMENT) && state.getValue(SEGMENT) != part) {
                world.setBlock(current, newState, 2);
            }
            current = current.below();
            segmentIndex += 1;
        }
    }


    @Override
    public @NotNull FluidState getFluidState(BlockState state) {
        // A waterlogged state reports a still water source; otherwise the parent decides.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) :
                super.getFluidState(state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent call keeps the inherited properties, and WATERLOGGED is added alongside them.
        super.createBlockStateDefinition(builder);
        builder.add(WATERLOGGED);
    }
}
