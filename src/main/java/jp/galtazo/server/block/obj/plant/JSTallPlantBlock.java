/*
 * Plant block that grows as a column of itself up to wantedSegmentCount blocks, with each block's
 * SEGMENT giving its depth from the top and SEGMENT_1 at the top. Random ticks and bonemeal add a
 * default-state block above. Placing, removing or breaking a block, or a change directly below
 * one, calls updateSegments to renumber the column. countSegments gates growth. Only the block at
 * depth wantedSegmentCount - 1 runs the inherited random tick, may be replaced by fluid or counts
 * for spreading.
 */
package jp.galtazo.server.block.obj.plant;

import java.util.stream.Stream;

import jp.galtazo.server.block.obj.JSBlockStateProperties;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTallPlantBlock extends JSPlantBlock {
    public static final EnumProperty<SegmentPart> SEGMENT = JSBlockStateProperties.SEGMENTED;
    protected static final VoxelShape SHAPE = Block.box(4, 0, 4, 12, 16, 12);
    /**
     * Capped at 8 in the constructor because SegmentPart has eight values;
     * getSegment(wantedSegmentCount - 1) is the index of a full column's base.
     */
    protected final int wantedSegmentCount;

    public JSTallPlantBlock(int wantedSegmentCount, BlockBehaviour.Properties properties) {
        // randomTicks() makes the level call randomTick, which drives growth without bonemeal.
        super(properties.randomTicks());
        this.wantedSegmentCount = wantedSegmentCount > 8 ? 8 : wantedSegmentCount;
        this.registerDefaultState(this.stateDefinition.any().setValue(SEGMENT, SegmentPart.SEGMENT_1));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SEGMENT);
    }

    @Override
    protected void onPlace(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Renumbering runs only on the server and only for this block placed at SEGMENT_1, which
        // is the state that growth and bonemeal place.
        if (level instanceof ServerLevel && state.getBlock() == this && state.hasProperty(JSBlockStateProperties.SEGMENTED) && state.getValue(JSBlockStateProperties.SEGMENTED) == SegmentPart.SEGMENT_1) {
            this.updateSegments(level, pos);
        }
    }

    @Override
    protected void randomTick(@NotNull BlockState state, ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        if (!level.isLoaded(pos)) return;
        // Example: with wantedSegmentCount 3, only the SEGMENT_3 block, the base of a full column,
        // runs the inherited tick.
        if (state.getValue(JSBlockStateProperties.SEGMENTED) == SegmentPart.getSegment(wantedSegmentCount - 1)) {
            super.randomTick(state, level, pos, random);
        }
        // Growth needs light level 9 or more in the space above and then a 1-in-4 roll.
        if (level.getMaxLocalRawBrightness(pos.above()) >= 9) {
            if (random.nextInt(4) == 0) {
                BlockState aboveState = level.getBlockState(pos.above());
                // Counting starts at this block, so a two-block column with wantedSegmentCount 3
                // gets 2 and grows. Flag 2 sends the change to clients without neighbor updates.
                if (aboveState.isAir() && countSegments(level, pos) < wantedSegmentCount) {
                    BlockState blockstate = this.defaultBlockState();
                    level.setBlock(pos.above(), blockstate, 2);
                }
            }
        }
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        super.onRemove(state, level, pos, newState, movedByPiston);
        // The column below has lost its top, so it is renumbered starting from pos.below().
        this.updateSegments(level, pos.below());
    }

    @Override
    public void destroy(@NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockState state) {
        super.destroy(level, pos, state);
        // Renumbering is skipped when the accessor is not a Level.
        if (level instanceof Level world) this.updateSegments(world, pos.below());
    }

    @Override
    public void playerDestroy(@NotNull Level level, @NotNull Player player, @NotNull BlockPos pos, @NotNull BlockState state, @Nullable BlockEntity blockEntity, @NotNull ItemStack tool) {
        super.playerDestroy(level, player, pos, state, blockEntity, tool);
        this.updateSegments(level, pos.below());
    }

    /**
     * Returns the length of the run of this block from pos downward, checking at most
     * wantedSegmentCount + 1 positions. Example: with wantedSegmentCount 3, if pos and the two
     * blocks below match and the next is dirt, it returns 3. If all four checked positions match,
     * it returns -1.
     */
    public int countSegments(BlockGetter worldIn, BlockPos pos) {
        for (int i = 0; i < wantedSegmentCount + 1; ++i) {
            final BlockState state = worldIn.getBlockState(pos.below(i));

            if (state.getBlock() != this) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected boolean canBeReplaced(BlockState state, @NotNull Fluid fluid) {
        return state.getValue(JSBlockStateProperties.SEGMENTED) == SegmentPart.getSegment(this.wantedSegmentCount - 1);
    }

    // Walks up to the top of the column, then renumbers the segments going down.
    public void updateSegments(Level world, BlockPos pos) {
        BlockPos topPos = pos;

        // Climbing first lets the call start from any block in the column.
        while (world.getBlockState(topPos.above()).getBlock() == this) {
            topPos = topPos.above();
        }

        BlockPos segmentPos = topPos;
        int segmentIndex = 0;

        // Index 0 goes to the top block and rises by one for each block down. Example: a column at
        // y 64 to 66 gets SEGMENT_1 at 66, SEGMENT_2 at 65 and SEGMENT_3 at 64.
        while (world.getBlockState(segmentPos).getBlock() == this && segmentIndex <= wantedSegmentCount) {
            final SegmentPart part = SegmentPart.getSegment(segmentIndex);

            final BlockState origin = world.getBlockState(segmentPos);
            final BlockState state = this.defaultBlockState().setValue(SEGMENT, part);

            // Writing only values that differ means an already correct column causes no block
            // updates.
            if (origin.getBlock() == this && origin.hasProperty(SEGMENT) && origin.getValue(SEGMENT) != part) {
                world.setBlock(segmentPos, state, 2);
            }
            segmentPos = segmentPos.below();
            ++segmentIndex;
        }
    }

    @Override
    protected boolean mayPlaceOn(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos) {
        // The plant may also stand on itself while the run from the supporting block downward is
        // shorter than wantedSegmentCount, e.g. on a three-block column when wantedSegmentCount is
        // 4.
        return super.mayPlaceOn(state, level, pos) || (level.getBlockState(pos).getBlock() == this && countSegments(level, pos) < wantedSegmentCount);
    }

    @Override
    public void performBonemeal(@NotNull ServerLevel level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        super.performBonemeal(level, random, pos, state);
        // With pos holding this block, mayPlaceOn asks whether the column has room for one more
        // block; the new block is added with full updates and the column is renumbered.
        if (level.getBlockState(pos.above()).getBlock() == Blocks.AIR && this.mayPlaceOn(level.getBlockState(pos), level, pos)) {
            level.setBlockAndUpdate(pos.relative(Direction.UP), this.defaultBlockState());
            this.updateSegments(level, pos.above());
        } else if (level.getBlockState(pos.above()).getBlock() instanceof JSTallPlantBlock block) {
            block.performBonemeal(level, random, pos.above(), state);
        }
    }

    @Override
    @NotNull
    protected VoxelShape getShape(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        Vec3 vec3d = state.getOffset(level, pos);
        return SHAPE.move(vec3d.x, vec3d.y, vec3d.z);
    }

    @Override
    protected void neighborChanged(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Block neighborBlock, @NotNull BlockPos neighborPos, boolean movedByPiston) {
        super.neighborChanged(state, level, pos, neighborBlock, neighborPos, movedByPiston);
        // Only a change directly below triggers renumbering.
        if (neighborPos.equals(pos.below())) this.updateSegments(level, pos);
    }

    @Override
    public boolean isSpreadSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return state.getValue(SEGMENT) == SegmentPart.getSegment(this.wantedSegmentCount - 1) && super.isSpreadSuccess(level, random, pos, state);

    }

    @Override
    public int getNumberOfNeibours(Level worldIn, BlockPos originalPos) {
        int spreadXz = this.spreadRadius;
        int y = this.spreadHeight;

        Stream<BlockPos> nearby = BlockPos.MutableBlockPos.betweenClosedStream(new BoundingBox(-spreadXz, -y, -spreadXz, spreadXz, y, spreadXz).moved(originalPos.getX(), originalPos.getY(), originalPos.getZ()));
        Stream<BlockPos> filtered = nearby.filter((blockPos) -> {
            return worldIn.getBlockState(blockPos).getBlock() == this && worldIn.getBlockState(blockPos).getValue(SEGMENT) == SegmentPart.getSegment(this.wantedSegmentCount - 1);
        });

        // The box reaches spreadRadius in x and z and spreadHeight in y on each side of
        // originalPos. One is subtracted for originalPos itself, which the filter counts when it
        // holds the base index.
        return (int) filtered.count() - 1;
    }

    public int getWantedSegmentCount() {
        return wantedSegmentCount;
    }

}
