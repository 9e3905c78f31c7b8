/*
 * A water plant that stacks copies of itself into a column of up to wantedSegmentCount blocks,
 * keeping each block's place in JSTallPlantBlock.SEGMENT and its water in WATERLOGGED.
 * updateSegments renumbers the whole column from its top down, and it is called from m_6807_,
 * m_6810_, m_6786_, m_6240_, m_214148_ and m_6861_. The column grows through the random tick
 * m_213898_ and through m_214148_, which climbs to the column's top before adding a block, while
 * countSegments and m_6266_ cap the height. Spreading is allowed only from the
 * getSegment(wantedSegmentCount - 1) block, and getNumberOfNeibours counts such blocks around a
 * position.
 */
package jp.galtazo.server.block.obj.plant.aquatic;

import java.util.stream.Stream;

import jp.galtazo.server.block.obj.bases.JSBlockStateProperties;
import jp.galtazo.server.block.obj.plant.JSTallPlantBlock;
import jp.galtazo.server.block.obj.plant.SegmentPart;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTallAquaticPlantBlock extends JSAquaticPlantBlock {
    /**
     * Holds BlockStateProperties.f_61362_, which the static block at the end of the class assigns.
     */
    public static final BooleanProperty WATERLOGGED;

    /**
     * A box from (4, 0, 4) to (12, 16, 12), narrower than the block sideways.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(
            4.0,
            0.0,
            4.0,
            12.0,
            16.0,
            12.0
    );

    /**
     * Height limit for the column; countSegments scans wantedSegmentCount + 1 blocks, and growth
     * happens only while the count is below this.
     */
    protected final int wantedSegmentCount;

    public JSTallAquaticPlantBlock(int wantedSegmentCount, BlockBehaviour.Properties properties) {
        super(properties.m_60977_());
        // Values above 9 are replaced by 8, so 9 is kept as given while 10 becomes 8; values of 9
        // or less are not changed.
        if (wantedSegmentCount > 9) wantedSegmentCount = 8;
        this.wantedSegmentCount = wantedSegmentCount;
        // The default state starts at SEGMENT_1 and not waterlogged; m_5573_ and the growth code
        // set WATERLOGGED afterwards.
        this.m_49959_(
                (BlockState) ((BlockState) this.f_49792_
                        .m_61090_())
                        .m_61124_(JSTallPlantBlock.SEGMENT, SegmentPart.SEGMENT_1)
                        .m_61124_(WATERLOGGED, false)
        );
    }

    public void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(JSTallPlantBlock.SEGMENT, WATERLOGGED);
    }

    /**
     * Any state that is not waterlogged is refused. A block resting on another segment also needs
     * that segment waterlogged and a countSegments result from pos that is not -1 and at most
     * wantedSegmentCount. A block resting on anything else defers to m_6266_ for the block below.
     */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        if (!(boolean) state.m_61143_(WATERLOGGED))
            return false;

        BlockState belowState = level.m_8055_(pos.m_7495_()); // get block below
        if (belowState.m_60734_() == this) {
            if (!(boolean) belowState.m_61143_(WATERLOGGED))
                return false;

            int segments = countSegments(level, pos);
            // -1 means wantedSegmentCount + 1 matching blocks in a row, which is already past the
            // limit.
            return segments != -1 && segments <= this.wantedSegmentCount;
        }
        return m_6266_(belowState, (BlockGetter) level, pos.m_7495_());
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        // The fluid is read before super builds the state, and WATERLOGGED becomes true only when
        // that fluid is Fluids.f_76193_; a null from super is passed through unchanged.
        FluidState fluidState = context.m_43725_().m_6425_(context.m_8083_());
        BlockState state = super.m_5573_(context);
        if (state == null) return null;
        return (BlockState) state.m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
    }

    @NotNull
    public FluidState m_5888_(BlockState state) {
        return (Boolean) state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    public void m_6807_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        if (level instanceof ServerLevel) {
            // Renumbering runs only on a ServerLevel, and only when the placed state carries
            // JSBlockStateProperties.SEGMENTED equal to SEGMENT_1.
            if (state.m_60734_() == this && state.m_61138_(JSBlockStateProperties.SEGMENTED)) {
                if (state.m_61143_(JSBlockStateProperties.SEGMENTED) == SegmentPart.SEGMENT_1)
                    updateSegments(level, pos);
            }
        }
    }

    public void m_213898_(@NotNull BlockState state, ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        // Only the getSegment(wantedSegmentCount - 1) block runs the parent's random tick. Only
        // the SEGMENT_1 block can then add a block at m_7494_, and it does so when the fluid there
        // has tag f_13131_, random.m_188503_(4) is 0 and countSegments from pos is below
        // wantedSegmentCount.
        if (level.m_46749_(pos)) {
            if (state.m_61143_(JSTallPlantBlock.SEGMENT) == SegmentPart.getSegment(this.wantedSegmentCount - 1))
                super.m_213898_(state, level, pos, random);

            if (state.m_61143_(JSTallPlantBlock.SEGMENT) != SegmentPart.SEGMENT_1)
                return;

            if (level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_)) {
                if (random.m_188503_(4) == 0 && countSegments(level, pos) < this.wantedSegmentCount)
                    level.m_7731_(pos.m_7494_(), (BlockState) (this.m_49966_()).m_61124_(WATERLOGGED, true), 2);
            }
        }
    }

    /**
     * m_6810_, m_6786_ and m_6240_ each let the parent act first and then renumber starting from
     * pos.m_7495_(), so the blocks that remain get consecutive segments again; m_6786_ does this
     * only when given a Level.
     */
    public void m_6810_(BlockState state, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        super.m_6810_(state, pLevel, pPos, pNewState, pIsMoving);
        updateSegments(pLevel, pPos.m_7495_());
    }

    public void m_6786_(@NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockState state) {
        super.m_6786_(level, pos, state);
        if (level instanceof Level) updateSegments((Level) level, pos.m_7495_());
    }

    public void m_6240_(@NotNull Level level, @NotNull Player player, @NotNull BlockPos pos, @NotNull BlockState state, @Nullable BlockEntity be, @NotNull ItemStack stack) {
        super.m_6240_(level, player, pos, state, be, stack);
        updateSegments(level, pos.m_7495_());
    }

    /**
     * Returns the first offset x from 0 to wantedSegmentCount at which pos.m_6625_(x) holds
     * another block, or -1 when all wantedSegmentCount + 1 positions hold this block. With
     * wantedSegmentCount 3, a run of 2 gives 2, a run of 4 gives -1, and a pos that is not this
     * block gives 0.
     */
    public int countSegments(BlockGetter world, BlockPos pos) {
        for (int x = 0; x < this.wantedSegmentCount + 1; x++) {
            BlockState state = world.m_8055_(pos.m_6625_(x));
            if (state.m_60734_() != this) {
                return x;
            }
        }
        return -1;
    }

    /**
     * True only for the getSegment(wantedSegmentCount - 1) state, which is read through
     * JSBlockStateProperties.SEGMENTED.
     */
    public boolean m_5946_(BlockState state, @NotNull Fluid fluid) {
        return state.m_61143_(JSBlockStateProperties.SEGMENTED) == SegmentPart.getSegment(this.wantedSegmentCount - 1);
    }

    /**
     * First walks m_7494_ while the next block is this one to reach the top of the column, then
     * walks back down with m_7495_, giving the x-th block getSegment(x).
     */
    public void updateSegments(Level world, BlockPos pos) {
        BlockPos newPos = pos;
        while (world.m_8055_(newPos.m_7494_()).m_60734_() == this) {
            newPos = newPos.m_7494_();
        }

        int x = 0;
        // Stops at the first other block or after wantedSegmentCount + 1 blocks. For a full column
        // with wantedSegmentCount 3, the top gets getSegment(0), the next getSegment(1) and the
        // lowest getSegment(2), which is the getSegment(wantedSegmentCount - 1) that the random
        // tick and the spread checks look for.
        while (world.m_8055_(newPos).m_60734_() == this && x <=this.wantedSegmentCount) {
            SegmentPart segment = SegmentPart.getSegment(x);
            x++;
            BlockState currentState = world.m_8055_(newPos);
            // Only SEGMENT and WATERLOGGED are carried onto this.m_49966_(). A block is rewritten,
            // with flag 2, only when its segment differs, so a column already in order costs no
            // writes.
            BlockState newState = this.m_49966_()
                    .m_61124_(JSTallPlantBlock.SEGMENT, segment)
                    .m_61124_(WATERLOGGED, (Boolean) currentState.m_61143_(WATERLOGGED));
            if (currentState.m_60734_() == this && currentState.m_61138_(JSTallPlantBlock.SEGMENT)) {
                if (currentState.m_61143_(JSTallPlantBlock.SEGMENT) != segment)
                    world.m_7731_(newPos, newState, 2);
            }
            newPos = newPos.m_7495_();
        }
    }

    /**
     * If pos already holds this block, it gives support while the column counted from pos is
     * shorter than wantedSegmentCount. Otherwise it needs fluid with tag f_13131_ at pos.m_7494_()
     * and the parent's approval, and anything else returns false.
     */
    public boolean m_6266_(@NotNull BlockState state, @NotNull BlockGetter pLevel, @NotNull BlockPos pos) {
        if (pLevel.m_8055_(pos).m_60734_() == this)
            return countSegments(pLevel, pos) < wantedSegmentCount;

        if (pLevel.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_))
            return super.m_6266_(state, pLevel, pos);

        return false;
    }

    /**
     * Adds one waterlogged block at pos.m_7494_() when that spot has fluid with tag f_13131_,
     * m_6266_ passes for pos, and the spot is not already such a plant. When the spot is such a
     * plant, the call repeats from that spot, so it climbs to the column's top before growing; the
     * original state argument is passed along unchanged.
     */
    public void m_214148_(@NotNull ServerLevel level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        if (level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_) && m_6266_(level.m_8055_(pos), level, pos)
                && !(level.m_8055_(pos.m_7494_()).m_60734_() instanceof JSTallAquaticPlantBlock)) {
            level.m_46597_(
                    pos.m_7494_(),
                    (BlockState) (this.m_49966_()).m_61124_(
                            WATERLOGGED,
                            true
                    )
            );
            // Renumbering from the new block finds nothing of this kind above it, so the new block
            // gets getSegment(0) and the column below is ordered under it.
            updateSegments(level, pos.m_7494_());
        } else if (level.m_8055_(pos.m_7494_()).m_60734_() instanceof JSTallAquaticPlantBlock) {
            ((JSTallAquaticPlantBlock) level.m_8055_(pos.m_7494_()).m_60734_()).m_214148_(level, random, pos.m_7494_(), state);
        }
    }

    @NotNull
    public VoxelShape m_5940_(BlockState state, @NotNull BlockGetter p_51697_, @NotNull BlockPos p_51698_, @NotNull CollisionContext p_51699_) {
        // The shape is moved by the offset that state.m_60824_ gives for this position.
        Vec3 vec3 = state.m_60824_(p_51697_, p_51698_);
        return SHAPE.m_83216_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
    }

    public void m_6861_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Block p_60195_, @NotNull BlockPos p_60196_, boolean p_60197_) {
        super.m_6861_(state, level, pos, p_60195_, p_60196_, p_60197_);
        // If this position lacks fluid with tag f_13131_, it is passed to m_46961_ with false;
        // otherwise only a change reported from pos.m_7495_() triggers renumbering.
        if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            level.m_46961_(pos, false);
        } else {
            if (p_60196_.equals(pos.m_7495_())) {
                updateSegments(level, pos);
            }
        }
    }

    @Override
    public boolean isSpreadSuccess(Level pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState) {
        // Spread starts only from the getSegment(wantedSegmentCount - 1) block standing in fluid
        // with tag f_13131_, and the parent's check runs last.
        return pState.m_61143_(JSTallPlantBlock.SEGMENT) == SegmentPart.getSegment(this.wantedSegmentCount - 1)
                && pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_)
                && super.isSpreadSuccess(pLevel, pRandom, pPos, pState);
    }

    @Override
    public void performSpread(Level pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState
    ) {
        BlockPos blockPos = getSpreadPosition(pLevel, pRandom, pPos, pState, spreadRadius, spreadHeight);
        BlockState state = pLevel.m_8055_(blockPos);

        // The chosen spot gets a new waterlogged block only if it is not already this block,
        // m_6266_ accepts the block under it, and it holds fluid with tag f_13131_; otherwise
        // nothing happens.
        if (state.m_60734_() != this
                && m_6266_((BlockState) pLevel.m_8055_(blockPos.m_7495_()), (BlockGetter) pLevel,
                blockPos.m_7495_())
                && pLevel.m_6425_(blockPos).m_205070_(FluidTags.f_13131_)) {
            BlockState aesacusGrass = (this.m_49966_()).m_61124_(WATERLOGGED, true);
            pLevel.m_46597_(blockPos, aesacusGrass);
        }
    }

    @Override
    public int getNumberOfNeibours(Level worldIn, BlockPos originalPos) {
        int xx = this.spreadRadius;
        int yy = this.spreadHeight;
        // The AABB reaches one block past the box's max corner, so that corner is given one less.
        Stream<BlockPos> stream =
                BlockPos.MutableBlockPos.m_121921_(
                        AABB.m_82321_(new BoundingBox(-xx, -yy, -xx, xx - 1, yy - 1, xx - 1)).m_82338_(originalPos));
        stream = stream.filter(
                blockPos ->
                        worldIn.m_8055_(blockPos).m_60734_() == this
                                && worldIn.m_8055_(blockPos).m_61143_(JSTallPlantBlock.SEGMENT) == SegmentPart
                                .getSegment(
                                        this.wantedSegmentCount - 1));
        // The result is the match count minus one, so a qualifying origin on its own gives 0 and
        // no matches at all gives -1.
        return (int) stream.count() - 1;
    }

    public int getWantedSegmentCount() {
        return this.wantedSegmentCount;
    }

    static {
        WATERLOGGED = BlockStateProperties.f_61362_;
    }
}
