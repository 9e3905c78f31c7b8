/*
 * Plant block placed as a whole column at once, written from the clicked position upward with one
 * block per SegmentPart, from the highest index down to SEGMENT_1 on top. Every block also stores
 * START_PART, the index given to the base. canSurvive uses it to tell the base from the blocks
 * above it, and getSeed uses it to find the base's height. getStateForPlacement first checks the
 * build limit and that the space above is replaceable. setPlacedBy then writes the blocks,
 * optionally starting below maxSegment at random.
 */
package jp.galtazo.server.block.obj.plant;

import java.util.Random;

import jp.galtazo.server.block.obj.JSBlockStateProperties;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SegmentedTallPlant extends JSPlantBlock {

    public static final EnumProperty<SegmentPart> PART = JSBlockStateProperties.SEGMENTED;
    public static final EnumProperty<SegmentPart> START_PART = JSBlockStateProperties.START_SEGMENT;
    /**
     * Tallest index the column can have; the column holds maxSegment.getOffset() + 1 blocks when
     * that is at least 2, e.g. five blocks for SEGMENT_5.
     */
    private final SegmentPart maxSegment;
    private final boolean randomStartHeight;
    /**
     * A per-instance java.util.Random, separate from the level's random source, used only to pick
     * the start height.
     */
    private final Random random = new Random();

    public SegmentedTallPlant(BlockBehaviour.Properties properties, SegmentPart maxSegment) {
        this(properties, maxSegment, false);
    }

    public SegmentedTallPlant(BlockBehaviour.Properties properties, SegmentPart maxSegment, boolean randomStartHeight) {
        super(properties);
        this.randomStartHeight = randomStartHeight;
        this.maxSegment = maxSegment;
        this.registerDefaultState(this.stateDefinition.any().setValue(START_PART, maxSegment));
        this.registerDefaultState(this.stateDefinition.any().setValue(PART, maxSegment));
    }

    /**
     * Sets WATERLOGGED to whether there is water at pPos when the state has that property; other
     * states are returned unchanged.
     */
    public static BlockState copyWaterloggedFrom(LevelReader pLevel, BlockPos pPos, BlockState pState) {
        return pState.hasProperty(BlockStateProperties.WATERLOGGED) ? pState.setValue(BlockStateProperties.WATERLOGGED, pLevel.isWaterAt(pPos)) : pState;
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.getClickedPos();
        Level level = pContext.getLevel();
        // Placement needs room below the build limit for the whole column and every block above
        // that the column will fill to be replaceable.
        int height = Math.max(2, this.maxSegment.getOffset());
        // Example: SEGMENT_5 gives height 4, so y must be below the build limit minus 4 and the
        // blocks at y + 1 to y + 4 must be replaceable. Returning null cancels the placement.
        return blockpos.getY() < level.getMaxBuildHeight() - height && this.canReplaceAbove(pContext, level, blockpos, height) ? super.getStateForPlacement(pContext) : null;
    }

    private boolean canReplaceAbove(BlockPlaceContext pContext, Level level, BlockPos blockpos, int height) {
        // Checks the blocks 1 to height above, not the clicked position itself.
        for (int i = 1; i <= height; i++) {
            if (!level.getBlockState(blockpos.above(i)).canBeReplaced(pContext)) {
                return false;
            }
        }
        return true;
    }

    public void setPlacedBy(@NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pState, @Nullable LivingEntity pPlacer, @NotNull ItemStack pStack) {
        SegmentPart start = this.maxSegment;
        // Half of placements keep maxSegment. Otherwise the float picks one index lower for 0.4 or
        // less, two lower for 0.6 or more and three lower in between, giving 20%, 20% and 10%
        // overall. getPartBelow stops at SEGMENT_1.
        if (this.randomStartHeight && random.nextBoolean()) {
            final float nextFloat = random.nextFloat();
            if (nextFloat <= 0.4F) {
                start = this.maxSegment.getPartBelow();
            } else if (nextFloat >= 0.6) {
                start = this.maxSegment.getPartBelow().getPartBelow();
            } else {
                start = this.maxSegment.getPartBelow().getPartBelow().getPartBelow();
            }
        }
        // Blocks are written bottom-up, with each branch below handling one index from 8 down to
        // 3. offset advances only when a block is written, so skipped indices leave no gap.
        int segmentCount = maxSegment.getOffset() + 1;
        int offset = 0;
        BlockState state;
        if (segmentCount >= 8) {
            state = defaultBlockState().setValue(PART, SegmentPart.SEGMENT_8);
            state = copyWaterloggedFrom(pLevel, pPos, state);
            state = state.setValue(START_PART, start);
            // With randomStartHeight, indices above start are skipped, so the base gets start's
            // index. Example: maxSegment SEGMENT_5 with start SEGMENT_3 skips SEGMENT_5 and
            // SEGMENT_4 and writes SEGMENT_3, SEGMENT_2 and SEGMENT_1 at y, y + 1 and y + 2.
            if (this.randomStartHeight) {
                int startCount = start.getOffset() + 1;
                if (startCount >= 8) {
                    pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                    offset += 1;
                }
            } else {
                pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                offset += 1;
            }
        }

        if (segmentCount >= 7) {
            state = defaultBlockState().setValue(PART, SegmentPart.SEGMENT_7);
            state = copyWaterloggedFrom(pLevel, pPos, state);
            state = state.setValue(START_PART, start);
            if (this.randomStartHeight) {
                int startCount = start.getOffset() + 1;
                if (startCount >= 7) {
                    pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                    offset += 1;
                }
            } else {
                pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                offset += 1;
            }
        }

        if (segmentCount >= 6) {
            state = defaultBlockState().setValue(PART, SegmentPart.SEGMENT_6);
            state = copyWaterloggedFrom(pLevel, pPos, state);
            state = state.setValue(START_PART, start);
            if (this.randomStartHeight) {
                int startCount = start.getOffset() + 1;
                if (startCount >= 6) {
                    pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                    offset += 1;
                }
            } else {
                pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                offset += 1;
            }
        }

        if (segmentCount >= 5) {

            state = defaultBlockState().setValue(PART, SegmentPart.SEGMENT_5);
            state = copyWaterloggedFrom(pLevel, pPos, state);
            state = state.setValue(START_PART, start);

            if (this.randomStartHeight) {
                int startCount = start.getOffset() + 1;
                if (startCount >= 5) {
                    pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                    offset += 1;
                }
            } else {
                pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                offset += 1;
            }
        }

        if (segmentCount >= 4) {
            state = defaultBlockState().setValue(PART, SegmentPart.SEGMENT_4);
            state = copyWaterloggedFrom(pLevel, pPos, state);
            state = state.setValue(START_PART, start);

            if (this.randomStartHeight) {
                int startCount = start.getOffset() + 1;
                if (startCount >= 4) {
                    pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                    offset += 1;
                }
            } else {
                pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                offset += 1;
            }
        }

        if (segmentCount >= 3) {
            state = defaultBlockState().setValue(PART, SegmentPart.SEGMENT_3);
            state = copyWaterloggedFrom(pLevel, pPos, state);
            state = state.setValue(START_PART, start);
            if (this.randomStartHeight) {
                int startCount = start.getOffset() + 1;
                if (startCount >= 3) {
                    pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                    offset += 1;
                }
            } else {
                pLevel.setBlock(pPos.above(offset), state, UPDATE_ALL);
                offset += 1;
            }
        }

        // SEGMENT_2 and SEGMENT_1 are always written, so even maxSegment SEGMENT_1 gives a column
        // two blocks tall. Waterlogging for every block is read at pPos, not at that block's own
        // position.
        pLevel.setBlock(pPos.above(offset), copyWaterloggedFrom(pLevel, pPos, defaultBlockState().setValue(PART, SegmentPart.SEGMENT_2).setValue(START_PART, start)), UPDATE_ALL);
        offset += 1;
        pLevel.setBlock(pPos.above(offset), copyWaterloggedFrom(pLevel, pPos, this.defaultBlockState().setValue(PART, SegmentPart.SEGMENT_1).setValue(START_PART, start)), UPDATE_ALL);
    }

    public boolean canSurvive(BlockState pState, @NotNull LevelReader pLevel, @NotNull BlockPos pPos) {
        SegmentPart part = pState.getValue(PART);
        SegmentPart startPart = pState.getValue(START_PART);
        // A column whose start is SEGMENT_1 needs only support from the block below.
        if (startPart == SegmentPart.SEGMENT_1) {
           return this.mayPlaceOn(pLevel.getBlockState(pPos.below()), pLevel, pPos.below());
        }
        // The base needs support from the block below and another of this block above it.
        if (part == startPart) {
           return this.mayPlaceOn(pLevel.getBlockState(pPos.below()), pLevel, pPos.below()) && pLevel.getBlockState(pPos.above()).is(this);
        } else if (part != SegmentPart.SEGMENT_1 && !pLevel.getBlockState(pPos.above()).is(this)) {
           return false;
        } else {
           // The remaining blocks need a block below whose state carries the PART property.
           // JSTallPlantBlock's SEGMENT is the same property object.
           return pLevel.getBlockState(pPos.below()).hasProperty(SegmentedTallPlant.PART);
        }
    }

    @NotNull
    public BlockState playerWillDestroy(Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pState, @NotNull Player pPlayer) {
        // Drops are spawned here on the server for non-creative players, using the main-hand item
        // as the tool, before the inherited handling runs.
        if (!pLevel.isClientSide && !pPlayer.isCreative()) {
            Block.dropResources(pState, pLevel, pPos, null, pPlayer, pPlayer.getMainHandItem());
        }
        return super.playerWillDestroy(pLevel, pPos, pState, pPlayer);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // PART holds this block's own index and START_PART holds the base index shared by the
        // whole column.
        pBuilder.add(PART);
        pBuilder.add(START_PART);
    }

    public long getSeed(BlockState pState, BlockPos pPos) {
        // The seed uses the column base's y: this block's y lowered by the START_PART offset minus
        // its part offset. Example: PART SEGMENT_3 with START_PART SEGMENT_5 at y 70 seeds with y 68.
        return Mth.getSeed(pPos.getX(), pPos.below(pState.getValue(START_PART).getOffset() - pState.getValue(PART).getOffset()).getY(), pPos.getZ());
    }

    public SegmentPart getMaxSegment() {
        return maxSegment;
    }
}
