/*
 * A stacked tall plant whose blocks may stand in water, but only the lowest two blocks of a column
 * may be waterlogged. Placement is refused when fluid sits above the column's top. Random ticks
 * and bonemeal grow the column upward, and either can spread new plants nearby. updateSegments
 * relabels a column after growth or removal: it climbs to the top block and walks down, numbering
 * segments from 0 at the top. isBottomTwo and countSegments tie the waterlogging and height rules
 * to a block's place in that column.
 */
package jp.galtazo.server.block.obj.plant.aquatic;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.obj.JSBlockStateProperties;
import jp.galtazo.server.block.obj.plant.JSTallPlantBlock;
import jp.galtazo.server.block.obj.plant.SegmentPart;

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
import net.minecraft.world.level.block.state.BlockBehaviour;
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

    public JSSemiAquaticTallPlantBlock(int wantedSegmentCount, BlockBehaviour.Properties properties){
        super(wantedSegmentCount, properties);
        this.spreadHeight = 3;
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        FluidState fluidstate = context.getLevel().getFluidState(context.getClickedPos());
        // A waterlogged state is only offered when the clicked spot holds a full water source
        // (amount 8).
        boolean isFullWater = fluidstate.is(FluidTags.WATER) && fluidstate.getAmount() == 8;

        BlockState state = this.defaultBlockState().setValue(WATERLOGGED, false);

        boolean isSecond = context.getLevel().getBlockState(context.getClickedPos().below()).getBlock() == this;

        // When placed on ground, the check looks 2 blocks up. When placed on an existing plant
        // block, it looks 1 up. Any fluid there makes placement fail.
        BlockPos above = context.getClickedPos().above(isSecond ? 1 : 2);

        if (!context.getLevel().getFluidState(above).isEmpty()) {
            return null;
        }

        if (isFullWater) {
            if (isBottomTwo(context.getLevel(), context.getClickedPos())) {
                state = state.setValue(WATERLOGGED, true);
            }
        }
        return state;
    }

    @Override
    public void destroy(@NotNull LevelAccessor worldIn, @NotNull BlockPos pos, @NotNull BlockState state) {
        super.destroy(worldIn, pos, state);
        // The column below the removed block is relabelled so the remaining blocks get fresh
        // segment indices.
        if (worldIn instanceof net.minecraft.world.level.Level world)
            updateSegments(world, pos.below());
    }

    @Override
    public void performBonemeal(@NotNull ServerLevel world, RandomSource random, @NotNull BlockPos pPos, @NotNull BlockState pState) {
        // One to three spread attempts, drawn once.
        for(int i = 0, attempts = random.nextInt(1, 4); i < attempts; ++i) {
            if(!world.isLoaded(pPos)) return;

            if(this.isSpreadSuccess(world, random, pPos, pState)) {
                this.performSpread(world, random, pPos, pState);
            }
        }

        // mayPlaceOn is given the block at pPos itself, so a plant block qualifies while its
        // column is shorter than wantedSegmentCount.
        if (world.getBlockState(pPos.above()).getBlock() == Blocks.AIR && mayPlaceOn(world.getBlockState(pPos), world, pPos)) {
            // Whether pPos is in the bottom two decides the new block's water state. Above that
            // point a block is only added where no fluid is present, and it is added dry.
            if (!isBottomTwo(world, pPos)) {
                if(world.getFluidState(pPos.above()).isEmpty())
                    world.setBlock(pPos.above(), this.defaultBlockState().setValue(WATERLOGGED, false), 2);
            } else {
                world.setBlock(pPos.above(), this.defaultBlockState().setValue(WATERLOGGED, !world.getFluidState(pPos.above()).isEmpty()), 2);
            }
            this.updateSegments(world, pPos.above());

        } else if (world.getBlockState(pPos.above()).getBlock() instanceof JSTallPlantBlock) {
            // Pass the bonemeal on to the tall plant above.
            ((JSTallPlantBlock) world.getBlockState(pPos.above()).getBlock()).performBonemeal(world, random, pPos.above(), pState);
        }
    }

    @Override
    protected void randomTick(@NotNull BlockState pState, ServerLevel pLevel, @NotNull BlockPos pPos, @NotNull RandomSource pRandom) {
        if (!pLevel.isLoaded(pPos)) return;
        // Spreading is only tried from the block whose SEGMENTED value is the segment at index
        // wantedSegmentCount-1.
        if (pState.getValue(JSBlockStateProperties.SEGMENTED) == SegmentPart.getSegment(this.wantedSegmentCount-1)) {

            if (!pLevel.isLoaded(pPos)) return;

            // The PLANT_SPREADING game rule can switch off spreading entirely.
            if (!pLevel.getGameRules().getBoolean(JSCommon.PLANT_SPREADING)) return;

            // Draws 76 to 99 return early, so spreading is attempted on 76 of 100 ticks.
            if (pRandom.nextInt(100) > 75) return;
            if (this.isSpreadSuccess(pLevel, pRandom, pPos, pState)) {
                this.performSpread(pLevel, pRandom, pPos, pState);
            }
        }

        // Growth needs light level 2 or more above and a 1-in-4 roll. It then adds a block above
        // only into air or water, and only while the column is shorter than wantedSegmentCount.
        if (pLevel.getMaxLocalRawBrightness(pPos.above()) >= 2) {
            if (pRandom.nextInt(4) == 0) {
                if (pLevel.getBlockState(pPos.above()).isAir() || pLevel.getFluidState(pPos.above()).is(FluidTags.WATER)) {
                    if (countSegments(pLevel, pPos) < wantedSegmentCount) {

                        if (!isBottomTwo(pLevel, pPos)) {
                            if(pLevel.getFluidState(pPos.above()).isEmpty())
                                pLevel.setBlock(pPos.above(), this.defaultBlockState().setValue(WATERLOGGED, false), 2);
                        } else {
                            pLevel.setBlock(pPos.above(), this.defaultBlockState().setValue(WATERLOGGED, !pLevel.getFluidState(pPos.above()).isEmpty()), 2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void performSpread(Level world, RandomSource random, BlockPos pPos, BlockState pState) {
        BlockPos placeLoc = getSpreadPosition(world, random, pPos, pState, this.spreadRadius, this.spreadHeight);
        BlockState targetState = world.getBlockState(placeLoc);
        if (targetState.getBlock() != this) {
            // An air target gets a dry plant, but only on a block that renders solid.
            if (targetState.isAir()) {
                if (world.getBlockState(placeLoc.below()).isSolidRender(world, placeLoc)) {
                    world.setBlockAndUpdate(placeLoc, this.defaultBlockState().setValue(WATERLOGGED, false));
                }
            } else if (world.getFluidState(placeLoc).is(FluidTags.WATER)) {
                BlockState stateAbove = world.getBlockState(placeLoc.above());
                // In water, the target is rejected only when both the block above and the block
                // two above are occupied.
                if (!stateAbove.isAir()) {
                    BlockState stateTwoAbove = world.getBlockState(placeLoc.above(2));
                    if (!stateTwoAbove.isAir()) {
                        return;
                    }
                }
                if (world.getBlockState(placeLoc.below()).isSolidRender(world, placeLoc)) {
                    world.setBlockAndUpdate(placeLoc, this.defaultBlockState());
                }
            }
        }
    }

    /**
     * Counts plant blocks directly beneath pos. For example, one plant below gives 1, which is
     * true; two below gives 2, which is false. So only the first and second blocks of a column
     * count as bottom two.
     */
    private boolean isBottomTwo(LevelReader world, BlockPos pos) {
        int i = 0;
        BlockPos currentPos = pos;

        while (world.getBlockState(currentPos.below()).getBlock() == this) {
            currentPos = currentPos.below();
            i++;
        }

        return i < 2;
    }

    @Override
    protected boolean mayPlaceOn(BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos) {
        // Evaluated as (sturdy top and not magma) or (this plant with fewer than
        // wantedSegmentCount segments), which lets the plant rest on its own shorter column.
        return pState.isFaceSturdy(pLevel, pPos, Direction.UP) && !pState.is(Blocks.MAGMA_BLOCK) || pLevel.getBlockState(pPos).getBlock() == this && this.countSegments(pLevel, pPos) < this.wantedSegmentCount;
    }

    @Override
    public boolean canSurvive(@NotNull BlockState pState, LevelReader pLevel, BlockPos pPos) {
        BlockPos blockpos = pPos.below();
        // Survival depends only on the block directly below.
        return this.mayPlaceOn(pLevel.getBlockState(blockpos), pLevel, blockpos);
    }

    @Override
    public @NotNull BlockState updateShape(BlockState pState, @NotNull Direction pFacing, @NotNull BlockState pFacingState, @NotNull LevelAccessor pLevel, @NotNull BlockPos pCurrentPos, @NotNull BlockPos pFacingPos) {
        // Scheduling a water tick keeps the contained water flowing after a neighbour change.
        if (pState.getValue(WATERLOGGED))
            pLevel.scheduleTick(pCurrentPos, Fluids.WATER, Fluids.WATER.getTickDelay(pLevel));

        // The plant turns to air when the change comes from below and it can no longer survive,
        // which removes upper blocks in a chain as lower ones go.
        return pFacing == Direction.DOWN && !this.canSurvive(pState, pLevel, pCurrentPos) ? Blocks.AIR.defaultBlockState() : super.updateShape(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }


    @Override
    public void updateSegments(Level world, BlockPos pos) {
        BlockPos currentPos = pos;

        while (world.getBlockState(currentPos.above()).getBlock() == this)
            currentPos = currentPos.above();

        int segment = 0;

        // At most wantedSegmentCount + 1 blocks are relabelled, with segment indices 0 upward
        // counted from the top.
        while (world.getBlockState(currentPos).getBlock() == this && segment <= this.wantedSegmentCount) {
            SegmentPart part = SegmentPart.getSegment(segment);
            BlockState state = world.getBlockState(currentPos);

            BlockState newState = this.defaultBlockState().setValue(SEGMENT, part);

            // Blocks above the bottom two, and bottom-two blocks without fluid, are set dry.
            // Otherwise the default state's WATERLOGGED value is kept.
            if (!isBottomTwo(world, currentPos))
                newState = newState.setValue(WATERLOGGED, false);
            else if(world.getFluidState(currentPos).isEmpty())
                newState = newState.setValue(WATERLOGGED, false);

            if (state.getBlock() == this && state.hasProperty(SEGMENT)) {
                // A block is written, with flag 2, only when its segment label changes, so a
                // column that is already correct triggers no updates.
                if (state.getValue(SEGMENT) != part)
                    world.setBlock(currentPos, newState, 2);
            }

            currentPos = currentPos.below();
            segment++;
        }
    }

    @Override
    public @NotNull FluidState getFluidState(BlockState pState) {
        // A waterlogged plant reports a still water source, which is what lets the water act as if
        // it were there.
        return pState.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(pState);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.createBlockStateDefinition(pBuilder);
        // WATERLOGGED is added on top of the parent's properties, so the segment state and the
        // water state coexist.
        pBuilder.add(WATERLOGGED);
    }
}
