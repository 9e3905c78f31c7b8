/*
 * Base block for gates built as a width-by-height grid of cells in one vertical plane. One cell is
 * the base, which holds a MultiGateBlockEntity; every other cell is a child state with IS_BASE
 * false. placeStructure checks the whole grid before it writes any cell, and clicks on any cell
 * are routed to the base entity through MultiBlockLink.findBase. Removing the base, or destroying
 * any cell, takes the rest of the grid down. IS_SOLID controls collision and pathfinding, and only
 * the base cell renders.
 */
package jp.galtazo.server.block.obj.gate;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import jp.galtazo.compat.JSCodecs;
import jp.galtazo.compat.block.JSInteractiveEntityBlock;
import jp.galtazo.server.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.block.obj.bases.JSInteraction;
import jp.galtazo.server.block.obj.bases.MultiBlockLink;
import jp.galtazo.server.block.obj.bases.MultiBlockPreview;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for multi-block gates
 */
public class MultiGateBlock extends JSInteractiveEntityBlock implements SimpleWaterloggedBlock, MultiBlockPreview {
    /**
     * IS_BASE marks the one cell that owns the block entity; when IS_SOLID is false, collision is
     * empty and pathfinding is allowed through.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final BooleanProperty IS_BASE = BooleanProperty.m_61465_("is_base");
    public static final BooleanProperty IS_SOLID = BooleanProperty.m_61465_("is_solid");

    /**
     * A thin slab, 0.125 thick, through the cell centre from 0.4375 to 0.5625 on the third axis;
     * the EW copy is turned clockwise for east and west facings.
     */
    private static final VoxelShape BASE_SHAPE_NS = Shapes.m_83048_(0, 0, 0.4375, 1, 1, 0.5625);
    private static final VoxelShape BASE_SHAPE_EW = JSUtils.rotateShape(BASE_SHAPE_NS, Rotation.CLOCKWISE_90);

    private final int width;
    private final int height;
    private final boolean opensForCars;
    private final String gateName;

    public MultiGateBlock(BlockBehaviour.Properties properties, int width, int height, boolean opensForCars, String gateName) {
        super(properties.m_280606_().m_60955_());
        // Size is checked before oddness, so a width of 2 reports the size message. An odd width
        // lets the grid centre on the base: a width of 9 gives half 4 and columns -4 to 4.
        if (width < 3 || width > 32 || height < 3 || height > 32) {
            throw new IllegalArgumentException("Gate size must be between 3 and 32");
        } else if (width % 2 == 0) {
            throw new IllegalArgumentException("Gate width must be odd");
        }
        this.width = width;
        this.height = height;
        this.opensForCars = opensForCars;
        this.gateName = gateName;
        // The starting state is a solid, dry base facing NORTH.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(WATERLOGGED, false)
                .m_61124_(IS_BASE, true)
                .m_61124_(IS_SOLID, true));
    }

    /**
     * Ignores the block entity and returns gateName; subclasses can choose a texture from the
     * entity's state.
     */
    public String getGateTexture(MultiGateBlockEntity multiGateBlockEntity) {
        return gateName;
    }

    @Override
    public @NotNull VoxelShape m_5940_(BlockState state, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction facing = state.m_61143_(FACING);
        return (facing == Direction.NORTH || facing == Direction.SOUTH) ? BASE_SHAPE_NS : BASE_SHAPE_EW;
    }

    /**
     * When IS_SOLID is false, collision is Shapes.m_83040_(); otherwise it reuses the facing-based
     * shape from m_5940_, which subclasses may override.
     */
    @Override
    public @NotNull VoxelShape m_5939_(BlockState state, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        boolean solid = state.m_61143_(IS_SOLID);
        if (!solid) {
            return Shapes.m_83040_();
        }
        return m_5940_(state, pLevel, pPos, pContext);
    }

    @Override
    public BooleanProperty getBaseProperty() {
        return IS_BASE;
    }

    @Override
    public List<BlockPos> getPreviewFootprint(Level level, BlockPos pos, Direction horizontalFacing) {
        // Uses the same grid as placeStructure: width columns by height rows, from the base row
        // upward. For example, a width of 3 and a height of 3 give 9 positions with y from 0 to 2.
        // On a Z-axis facing the column offset goes into the first coordinate, otherwise into the
        // third.
        int half = width / 2;
        List<BlockPos> result = new ArrayList<>();
        for (int x = -half; x <= half; x++) {
            for (int y = 0; y < height; y++) {
                BlockPos p = horizontalFacing.m_122434_() == Direction.Axis.Z
                        ? pos.m_7918_(x, y, 0)
                        : pos.m_7918_(0, y, x);
                result.add(p);
            }
        }
        return result;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // WATERLOGGED needs both fluid checks to hold at the clicked position; FACING is derived
        // from the context through m_122424_.
        FluidState fluid = ctx.m_43725_().m_6425_(ctx.m_8083_());
        return this.m_49966_()
                .m_61124_(FACING, ctx.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED, fluid.m_205070_(FluidTags.f_13131_) && fluid.m_76170_());
    }

    /**
     * Returns false without writing anything if any grid cell fails the m_247087_ test, so a
     * partial gate is never placed. The base cell itself is included in that check.
     */
    public boolean placeStructure(Level level, BlockPos pos, BlockState state) {
        Direction facing = state.m_61143_(MultiGateBlock.FACING);
        int half = width / 2;

        for (int x = -half; x <= half; x++) {
            for (int y = 0; y < height; y++) {
                BlockPos p = facing.m_122434_() == Direction.Axis.Z
                        ? pos.m_7918_(x, y, 0)
                        : pos.m_7918_(0, y, x);
                if (!level.m_8055_(p).m_247087_()) return false;
            }
        }

        for (int x = -half; x <= half; x++) {
            for (int y = 0; y < height; y++) {
                BlockPos p = facing.m_122434_() == Direction.Axis.Z
                        ? pos.m_7918_(x, y, 0)
                        : pos.m_7918_(0, y, x);
                // The base is skipped here and written last with IS_BASE true. Each child takes
                // WATERLOGGED from the fluid already in its own cell, not from the base's state.
                if (!p.equals(pos)) {
                    FluidState cellFluid = level.m_6425_(p);
                    level.m_7731_(p, state.m_61124_(MultiGateBlock.IS_BASE, false)
                            .m_61124_(WATERLOGGED, cellFluid.m_205070_(FluidTags.f_13131_) && cellFluid.m_76170_()), 3);
                }
            }
        }

        level.m_7731_(pos, state.m_61124_(MultiGateBlock.IS_BASE, true), 3);
        return true;
    }

    @Override
    public @NotNull JSInteraction jsUse(@NotNull ItemStack stack, @NotNull BlockState state, @NotNull Level level,
                                        @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand,
                                        @NotNull BlockHitResult hit) {
        // Runs only when f_46443_ is false. Any cell may be clicked because findBase resolves it
        // to the base, and SUCCESS is returned even when no base or gate entity is found.
        if (!level.f_46443_) {
            BlockPos base = MultiBlockLink.findBase(level, pos, state);
            if (base != null) {
                var be = level.m_7702_(base);
                if (be instanceof MultiGateBlockEntity gateBE) {
                    gateBE.toggleOpen(player);
                }
            }
        }
        return JSInteraction.SUCCESS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A base replaced by another block takes its children with it; the block now at pos stays,
        // and super removes the block entity.
        if (!state.m_60713_(newState.m_60734_()) && !level.f_46443_ && state.m_61143_(IS_BASE)) {
            // Only cells that still hold this very block are replaced, so other blocks now at a
            // child position are left alone.
            for (BlockPos child : MultiBlockLink.children(level, pos, state)) {
                if (level.m_8055_(child).m_60734_() == this) {
                    level.m_7731_(child, Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Override
    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {
        super.m_6786_(level, pos, state);
        // super runs first, and then the rest of the grid is taken down.
        if (level instanceof Level lvl && !lvl.f_46443_) {
            breakStructure(lvl, pos, state);
        }
    }

    private void breakStructure(Level level, BlockPos pos, BlockState state) {
        if (level.f_46443_) return;

        // When no base is found, only this cell is replaced. Otherwise the children are listed
        // from mainPos while the base still stands, and the base goes last, after m_46747_.
        BlockPos mainPos = MultiBlockLink.findBase(level, pos, state);
        if (mainPos == null) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            return;
        }

        for (BlockPos child : MultiBlockLink.children(level, mainPos, state)) {
            if (level.m_8055_(child).m_60734_() == this) {
                level.m_7731_(child, Blocks.f_50016_.m_49966_(), 3);
            }
        }
        level.m_46747_(mainPos);
        level.m_7731_(mainPos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level, @NotNull BlockState state,
                                                                            @NotNull BlockEntityType<T> type) {
        // The ticker is returned for any type and filters by instance, so block entities of other
        // types do nothing on a tick.
        return (lvl, pos, st, blockEntity) -> {
            if (blockEntity instanceof MultiGateBlockEntity be) {
                MultiGateBlockEntity.tick(lvl, pos, st, be);
            }
        };
    }

    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pPathComputationType) {
        // Both pathfinding checks answer the same way: the cell is passable exactly when IS_SOLID
        // is false.
        return !pState.m_61143_(IS_SOLID);
    }

    public boolean isPathfindable(BlockState state, PathComputationType pathComputationType) {
        return !state.m_61143_(IS_SOLID);
    }

    @Override
    public @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        // Builds a new codec on each call, capturing this instance's size, car flag and name.
        return JSCodecs.simpleCodec(properties -> new MultiGateBlock(properties, width, height,
                opensForCars, gateName));
    }

    @Override
    public @NotNull RenderShape m_7514_(BlockState state) {
        // Only the base draws, animated through its block entity; child cells draw nothing
        // themselves.
        return state.m_61143_(IS_BASE) ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All four properties must be registered here so that the default state and placement can
        // set them.
        builder.m_61104_(FACING, WATERLOGGED, IS_BASE, IS_SOLID);
    }

    @Override
    public @NotNull FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the base gets a block entity, so the other cells reach the gate's entity state
        // through findBase.
        return state.m_61143_(IS_BASE) ? new MultiGateBlockEntity(pos, state) : null;
    }

    /**
     * 25 ticks is 1.25 seconds; subclasses override these for slower gates.
     */
    public int getMaxOpenTicks() { // 20 ticks = 1 second
        return 25;
    }

    public int getMaxCloseTicks() { // 20 ticks = 1 second
        return 25;
    }

    /**
     * No sound by default: callers get null unless a subclass overrides this.
     */
    public Supplier<SoundEvent> getSound() {
        return null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isOpensForCars() {
        return opensForCars;
    }

    public String getGateName() {
        return gateName;
    }
}
