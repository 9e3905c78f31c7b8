/*
 * Defines a gate that fills an odd-width, fixed-height grid of blocks in a vertical plane, with
 * one base cell holding the only MultiGateBlockEntity. placeStructure checks every cell and fills
 * the non-base cells with the same state marked IS_BASE false. It then places the base and records
 * every other cell's position in its entity. updateStructure records that same set without placing
 * anything. A click on any cell is routed to the base entity's toggleOpen, and IS_SOLID decides
 * collision and pathfinding. Breaking any cell resolves the base through MultiGateBlockEntity's
 * position table and clears the structure from there.
 */
package jp.galtazo.server.block.obj.entity;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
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
 * Fully animated gate block.
 * <p></p>
 * Multi-block structure of width x height blocks along an axis; only the base block holds the block entity.
 */
public class MultiGateBlock extends BaseEntityBlock implements SimpleWaterloggedBlock
{
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /**
     * True only on the cell that holds the entity and draws the model; other cells are invisible
     * and have no entity.
     */
    public static final BooleanProperty IS_BASE = BooleanProperty.create("is_base");
    /**
     * While false, collision is empty and mobs may path through the cell.
     */
    public static final BooleanProperty IS_SOLID = BooleanProperty.create("is_solid");

    private final int width; // Must be odd
    private final int height;
    private final boolean opensForCars;
    /**
     * Default texture name, returned by getGateTexture and passed on by codec.
     */
    private final String gateName;

    /**
     * A slab two sixteenths thick, centred in depth (0.4375 to 0.5625) at full width and height,
     * for north and south facings.
     */
    private final static VoxelShape BASE_SHAPE_NS = Shapes.box(0, 0, 0.4375, 1, 1, 0.5625);
    private final static VoxelShape BASE_SHAPE_EW = JSUtils.rotateShape(BASE_SHAPE_NS, Rotation.CLOCKWISE_90);

    public MultiGateBlock(Properties properties, int width, int height, boolean opensForCars, String gateName)
    {
        super(properties.forceSolidOn().noOcclusion());

        // The checks run in order, so an even width outside the range gets the size message; width
        // 34, for example, fails here, not below.
        if (width < 3 || width > 32 || height < 3 || height > 32)
        {
            throw new IllegalArgumentException("Gate size must be between 3 and 32");
        }
        else if (width % 2 == 0)
        {
            // An odd width centres the gate on the base: width 5 gives half = 2 and cells x = -2
            // to 2.
            throw new IllegalArgumentException("Gate width must be odd");
        }

        this.width = width;
        this.height = height;
        this.opensForCars = opensForCars;
        this.gateName = gateName;

        // A new cell is by default facing north, dry, the base and solid; the properties must
        // already be registered by createBlockStateDefinition.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(WATERLOGGED, false)
                .setValue(IS_BASE, true)
                .setValue(IS_SOLID, true)
        );
    }

    /**
     * Ignores the entity and returns the fixed name; subclasses may choose by the entity's state.
     */
    public String getGateTexture(MultiGateBlockEntity multiGateBlockEntity)
    {
        return gateName;
    }

    @Override
    protected @NotNull VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx)
    {
        Direction facing = state.getValue(FACING);
        // Every cell of a gate gets the same outline, whatever its place in the grid.
        return (facing == Direction.NORTH || facing == Direction.SOUTH) ? BASE_SHAPE_NS : BASE_SHAPE_EW;
    }

    @Override
    protected @NotNull VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx)
    {
        if (!state.getValue(IS_SOLID))
        {
            return Shapes.empty();
        }
        return getShape(state, level, pos, ctx);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx)
    {
        // Only a water source makes the gate waterlogged; flowing water does not.
        FluidState fluid = ctx.getLevel().getFluidState(ctx.getClickedPos());
        // FACING is the opposite of the placer's horizontal direction, so the front of the gate
        // faces the player.
        return this.defaultBlockState()
                .setValue(FACING, ctx.getHorizontalDirection().getOpposite())
                .setValue(WATERLOGGED, fluid.is(FluidTags.WATER) && fluid.isSource());
    }

    /**
     * Records each cell except the base in the block entity and marks it changed, without touching
     * the world; the offsets match those that placeStructure fills.
     */
    public void updateStructure(BlockPos pos, BlockState state, MultiGateBlockEntity be)
    {
        Direction facing = state.getValue(FACING);
        int half = this.width / 2;
        for (int x = -half; x <= half; x++)
        {
            for (int y = 0; y < this.height; y++)
            {
                // A Z-axis facing spreads the gate along X, an X-axis facing along Z, with rows
                // rising from the base. For example, width 3 and height 3 facing north at (0,64,0)
                // cover x -1 to 1 and y 64 to 66: nine cells and eight offsets.
                BlockPos p = facing.getAxis() == Direction.Axis.Z ? pos.offset(x, y, 0) : pos.offset(0, y, x);
                if (!p.equals(pos))
                {
                    be.addOffsetBlockPos(p);
                }
            }
        }
        be.setChanged();
    }

    public boolean placeStructure(Level level, BlockPos pos, BlockState state)
    {
        Direction facing = state.getValue(FACING);
        int half = this.width / 2;
        for (int x = -half; x <= half; x++)
        {
            for (int y = 0; y < this.height; y++)
            {
                BlockPos p = facing.getAxis() == Direction.Axis.Z ? pos.offset(x, y, 0) : pos.offset(0, y, x);
                // Any cell, the base included, that can't be replaced aborts the placement before
                // any block is changed.
                if (!level.getBlockState(p).canBeReplaced())
                {
                    return false;
                }
            }
        }
        for (int x = -half; x <= half; x++)
        {
            for (int y = 0; y < this.height; y++)
            {
                BlockPos p = facing.getAxis() == Direction.Axis.Z ? pos.offset(x, y, 0) : pos.offset(0, y, x);
                // Non-base cells are set before the base, and each is waterlogged only by a water
                // source at its own spot.
                if (!p.equals(pos))
                {
                    FluidState cellFluid = level.getFluidState(p);
                    // Flag 3 both notifies neighbours and sends the change to clients.
                    level.setBlock(p, state.setValue(IS_BASE, false)
                            .setValue(WATERLOGGED, cellFluid.is(FluidTags.WATER) && cellFluid.isSource()), 3);
                }
            }
        }
        // The base keeps the caller's state, its WATERLOGGED value included, with IS_BASE forced
        // true so that it gets the entity.
        level.setBlock(pos, state.setValue(IS_BASE, true), 3);
        BlockEntity be = level.getBlockEntity(pos);
        // If no gate entity is at the base, the cells stay placed but no offsets are recorded, and
        // true is still returned.
        if (be instanceof MultiGateBlockEntity gateBE)
        {
            for (int x = -half; x <= half; x++)
            {
                for (int y = 0; y < this.height; y++)
                {
                    BlockPos p = facing.getAxis() == Direction.Axis.Z ? pos.offset(x, y, 0) : pos.offset(0, y, x);
                    if (!p.equals(pos))
                    {
                        gateBE.addOffsetBlockPos(p);
                    }
                }
            }
            be.setChanged();
        }
        return true;
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                                        BlockHitResult hit)
    {
        if (!level.isClientSide)
        {
            // A non-base cell finds its base through getBase; a null result leaves the click
            // without effect.
            BlockPos base = state.getValue(IS_BASE) ? pos : MultiGateBlockEntity.getBase(pos);
            if (base != null)
            {
                BlockEntity be = level.getBlockEntity(base);
                if (be instanceof MultiGateBlockEntity gateBE)
                {
                    gateBE.toggleOpen(player);
                }
            }
        }
        // Both sides report success, but only the server toggles the gate.
        return InteractionResult.SUCCESS_NO_ITEM_USED;
    }

    @Override
    protected @NotNull ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                                       Player player, InteractionHand hand, BlockHitResult hit)
    {
        // A held item is treated like an empty hand, so the gate toggles whatever the player
        // holds.
        useWithoutItem(state, level, pos, player, hit);
        return ItemInteractionResult.SUCCESS;
    }

    /**
     * A base replaced by another block (not only broken by a player) takes the other cells with it,
     * and super removes its block entity; the block now at pos stays.
     */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston)
    {
        // A state change within the same block, such as IS_SOLID or WATERLOGGED, keeps the
        // structure; only a server-side replacement of the base clears it.
        if (!state.is(newState.getBlock()) && !level.isClientSide && state.getValue(IS_BASE))
        {
            MultiGateBlockEntity.clear(level, pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public void destroy(LevelAccessor level, BlockPos pos, BlockState state)
    {
        super.destroy(level, pos, state);
        // Runs after the parent's destroy, on the server only, for whichever cell was destroyed.
        if (level instanceof Level lvl && !lvl.isClientSide)
        {
            breakStructure(lvl, pos, state);
        }
    }

    private void breakStructure(Level level, BlockPos pos, BlockState state)
    {
        if (level.isClientSide)
        {
            return;
        }

        BlockPos mainPos = null;
        if (!state.getValue(IS_BASE))
        {
            // A non-base cell maps to its base through the static position table; an unknown cell,
            // or a base with no entity, stops here and leaves the other cells in place.
            BlockPos position = MultiGateBlockEntity.getBLOCK_POS_BLOCK_ENTITY().get(pos);
            if (position == null)
            {
                return;
            }

            MultiGateBlockEntity be = (MultiGateBlockEntity) level.getBlockEntity(position);

            if (be == null)
            {
                return;
            }

            // The base position is taken from the entity's getMainPos, not from the table entry.
            mainPos = be.getMainPos();
        }
        else
        {
            mainPos = pos;
        }

        // For a broken cell, clear runs while the base block entity still exists (a broken base was
        // cleared by onRemove). Only afterwards is the entity removed and the base set to air.
        MultiGateBlockEntity.clear(level, mainPos);

        level.removeBlockEntity(mainPos);
        level.setBlock(mainPos, Blocks.AIR.defaultBlockState(), 3);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            @NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type)
    {
        // The same ticker is returned for every state and type, on both sides; the instanceof
        // check limits ticking to gate entities.
        return (lvl, pos, st, blockEntity) ->
        {
            if (blockEntity instanceof MultiGateBlockEntity be)
            {
                MultiGateBlockEntity.tick(lvl, pos, st, be);
            }
        };
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type)
    {
        // Mobs may route through the cell, for any path type, only while it is not solid.
        return !state.getValue(IS_SOLID);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec()
    {
        // Each call builds a new codec that recreates the gate with this instance's width, height,
        // flag and name, since these are not block properties.
        return simpleCodec(properties -> new MultiGateBlock(properties, width, height, opensForCars, gateName));
    }

    @Override
    protected @NotNull RenderShape getRenderShape(BlockState state)
    {
        // Only the base draws the animated model; other cells draw nothing but keep their outline.
        return state.getValue(IS_BASE) ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
    {
        // A property left out here would make setValue throw wherever it is set.
        builder.add(FACING, WATERLOGGED, IS_BASE, IS_SOLID);
    }

    @Override
    protected @NotNull FluidState getFluidState(BlockState state)
    {
        // A waterlogged cell reports still source water.
        return state.getValue(WATERLOGGED)
                ? Fluids.WATER.getSource(false)
                : super.getFluidState(state);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state)
    {
        // Non-base cells get null, so the engine stores no entity for them.
        return state.getValue(IS_BASE) ? new MultiGateBlockEntity(pos, state) : null;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public boolean isOpensForCars()
    {
        return opensForCars;
    }

    public String getGateName()
    {
        return gateName;
    }
}
