/*
 * Places, tracks and tears down a gate made of many cells in one vertical plane. placeStructure
 * first checks every cell for replaceable space. It then fills the non-base cells with IS_BASE
 * false copies, sets the base, and records every other cell's position in the base's block entity.
 * A click on any cell is routed to the base entity, which toggles the gate. Breaking any cell
 * clears the whole structure from the base. IS_SOLID controls collision and pathfinding for every
 * cell.
 */
package jp.galtazo.server.base.block.obj.entity;

import com.mojang.serialization.MapCodec;

import jp.galtazo.server.base.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.base.generic.util.JSUtils;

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
 * A gate of width × height blocks standing in one vertical plane. Only the base block (bottom
 * centre, IS_BASE true) holds the block entity and renders. Every other part is an invisible
 * IS_BASE false copy of the same state, waterlogged only where its own cell held a water source.
 */
public class MultiGateBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final BooleanProperty IS_BASE = BooleanProperty.create("is_base");
    /**
     * Defaults to true. When false, collision is empty and isPathfindable allows mobs through.
     */
    public static final BooleanProperty IS_SOLID = BooleanProperty.create("is_solid");

    /**
     * Number of cells across, from 3 to 32. It must be odd so the base sits in the centre column.
     */
    private final int width;
    /**
     * Number of cells stacked upward from the base row, from 3 to 32.
     */
    private final int height;
    private final boolean opensForCars;
    private final String gateName;

    /**
     * A thin panel 0.125 thick, from 0.4375 to 0.5625 on Z, centred in the cell for north/south
     * facings. BASE_SHAPE_EW holds it turned a quarter turn.
     */
    private static final VoxelShape BASE_SHAPE_NS = Shapes.box(0, 0, 0.4375, 1, 1, 0.5625);
    private static final VoxelShape BASE_SHAPE_EW = JSUtils.rotateShape(BASE_SHAPE_NS,Rotation.CLOCKWISE_90);

    public MultiGateBlock(Properties properties, int width, int height, boolean opensForCars,String gateName) {
        super(properties.forceSolidOn().noOcclusion());

        // A bad size throws as soon as the block is constructed, before any gate can be placed.
        if (width < 3 || width > 32 || height < 3 || height > 32) {
            throw new IllegalArgumentException("Gate size must be between 3 and 32");
        }
        // An odd width splits evenly around the base. For example, width 9 gives half 4, so the
        // columns run from -4 to 4.
        if (width % 2 == 0) {
            throw new IllegalArgumentException("Gate width must be odd");
        }

        this.width = width;
        this.height = height;
        this.opensForCars = opensForCars;
        this.gateName = gateName;

        // The default is a solid base facing north and not waterlogged; placement overrides FACING
        // and WATERLOGGED.
        this.registerDefaultState(this.stateDefinition.any()
            .setValue(FACING, Direction.NORTH)
            .setValue(WATERLOGGED, false)
            .setValue(IS_BASE, true)
            .setValue(IS_SOLID, true));
    }

    /**
     * This ignores the entity and returns the fixed gate name. VehicleGateBlock overrides it to
     * choose by variant.
     */
    public String getGateTexture(MultiGateBlockEntity multiGateBlockEntity) {
        return gateName;
    }

    @NotNull
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        Direction facing = state.getValue(FACING);
        // An east or west facing takes the rotated panel; north and south take the unrotated one.
        return facing != Direction.NORTH && facing != Direction.SOUTH ? BASE_SHAPE_EW : BASE_SHAPE_NS ;
    }

    @NotNull
    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Collision reuses the outline shape, so changing getShape also changes what blocks
        // movement.
        if(!state.getValue(IS_SOLID)) return Shapes.empty();
        return getShape(state, level, pos, ctx);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Only a water source waterlogs the gate. Flowing water does not.
        FluidState fluid = ctx.getLevel().getFluidState(ctx.getClickedPos());
        // FACING is set opposite the player's horizontal direction, so the gate faces the placer.
        return this.defaultBlockState()
            .setValue(FACING, ctx.getHorizontalDirection().getOpposite())
            .setValue(WATERLOGGED, fluid.is(FluidTags.WATER) && fluid.isSource());
    }

    /**
     * Records in be every cell of the gate except pos, using the same layout as placeStructure,
     * then marks it changed. It checks no space and places no blocks.
     */
    public void updateStructure(BlockPos pos, BlockState state,MultiGateBlockEntity be) {

        Direction facing = state.getValue(FACING);
        int half = width / 2;

        // Build offset block positions
        for (int x = -half; x <= half; x++) {
            for (int y = 0; y < height; y++) {
                // A facing on the Z axis (north/south) spreads the gate along X; any other facing
                // spreads it along Z. For example, width 3 and height 3 facing north at (0,64,0)
                // covers x -1 to 1 and y 64 to 66. That is 9 cells, of which 8 are recorded.
                BlockPos p = (facing.getAxis() == Direction.Axis.Z)
                        ? pos.offset(x, y, 0)
                        : pos.offset(0, y, x);

                if (!p.equals(pos)) {
                    be.addOffsetBlockPos(p);
                }
            }
        }

        be.setChanged();

    }

    /**
     * Returns false and changes nothing if any cell, the base included, holds a non-replaceable
     * block. Otherwise it places every cell and returns true. All checks run before any setBlock,
     * so a failure leaves no partial gate.
     */
    public boolean placeStructure(Level level, BlockPos pos, BlockState state) {

        Direction facing = state.getValue(FACING);
        int half = width / 2;

        // Check for space
        for (int x = -half; x <= half; x++) {
            for (int y = 0; y < height; y++) {
                BlockPos p = (facing.getAxis() == Direction.Axis.Z)
                        ? pos.offset(x, y, 0)
                        : pos.offset(0, y, x);

                if (!level.getBlockState(p).canBeReplaced()) {
                    return false;
                }
            }
        }

        // Place slaves
        for (int x = -half; x <= half; x++) {
            for (int y = 0; y < height; y++) {
                BlockPos p = (facing.getAxis() == Direction.Axis.Z)
                        ? pos.offset(x, y, 0)
                        : pos.offset(0, y, x);

                if (!p.equals(pos)) {
                    // Each part reads its own cell's fluid before overwriting it, so only cells
                    // that held a water source become waterlogged.
                    FluidState partFluid = level.getFluidState(p);
                    // Flag 3 updates neighbours and sends the change to clients.
                    level.setBlock(p, state.setValue(IS_BASE, false)
                            .setValue(WATERLOGGED, partFluid.is(FluidTags.WATER) && partFluid.isSource()), 3);
                }
            }
        }

        // Set base block
        level.setBlock(pos, state.setValue(IS_BASE, true), 3);
        // The base was set last, after the parts. Its block entity, which newBlockEntity creates
        // only for IS_BASE true, is read back here.
        BlockEntity be = level.getBlockEntity(pos);
        // If no MultiGateBlockEntity is found, the parts stay placed but no positions are
        // recorded, and true is still returned.
        if (be instanceof MultiGateBlockEntity gateBE) {
            // Add all offset positions to block entity
            for (int x = -half; x <= half; x++) {
                for (int y = 0; y < height; y++) {
                    BlockPos p = (facing.getAxis() == Direction.Axis.Z)
                            ? pos.offset(x, y, 0)
                            : pos.offset(0, y, x);

                    if (!p.equals(pos)) {
                        gateBE.addOffsetBlockPos(p);
                    }
                }
            }
            be.setChanged();
        }


        return true;
    }

    @NotNull
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide) {
            // A part finds its base through MultiGateBlockEntity.getBase. A null result, or a base
            // without a gate entity, makes the click do nothing.
            BlockPos base = state.getValue(IS_BASE) ? pos : MultiGateBlockEntity.getBase(pos);
            if (base != null) {
                BlockEntity be = level.getBlockEntity(base);
                if (be instanceof MultiGateBlockEntity gateBE) {
                    gateBE.toggleOpen(player);
                }
            }
        }
        // Success is reported on both sides, even when nothing was toggled.
        return InteractionResult.SUCCESS_NO_ITEM_USED;
    }

    @NotNull
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {

        // Run shared logic
        useWithoutItem(state, level, pos, player, hit);

        // The held item plays no part: the click is handled as an empty-hand use and always
        // reports success.
        return ItemInteractionResult.SUCCESS;
    }

    /**
     * A base replaced by another block (not only broken by a player) takes the other parts with
     * it, and super removes its block entity; the block now at pos stays.
     */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Skipped on the client and when the new state is the same block, such as a change of a
        // property like WATERLOGGED.
        if (!state.is(newState.getBlock()) && !level.isClientSide && state.getValue(IS_BASE)) {
            MultiGateBlockEntity.clear(level, pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public void destroy(LevelAccessor level, BlockPos pos, BlockState state) {
        super.destroy(level, pos, state);

        // Only a server-side Level tears down the structure; other LevelAccessors and client
        // levels stop here.
        if (!(level instanceof Level gateLevel)) return;
        if (gateLevel.isClientSide) return;

        breakStructure(gateLevel, pos, state);

    }

    /**
     * Finds the base for the broken cell, clears the structure through it, then removes the base's
     * entity and sets the base cell to air.
     */
    private void breakStructure(Level level, BlockPos pos,BlockState state) {
        if (level.isClientSide) return;

        BlockPos mainPos = null;

        if(!state.getValue(IS_BASE)){
            // A part maps to its base through the static position map in MultiGateBlockEntity. An
            // unmapped part, or a base with no entity, stops here, and only the broken cell is
            // lost.
            BlockPos position = MultiGateBlockEntity.getBLOCK_POS_BLOCK_ENTITY().get(pos);
            if(position == null) return;
            MultiGateBlockEntity be = (MultiGateBlockEntity) level.getBlockEntity(position);
            if(be == null) return;
            mainPos = be.getMainPos();
        }else {
            mainPos = pos;
        }

        // For a broken part, clear runs while the base block entity still exists (a broken base
        // was cleared by onRemove). Only after that is the entity removed and the base replaced by air.
        MultiGateBlockEntity.clear(level,mainPos);

        level.removeBlockEntity(mainPos);
        level.setBlock(mainPos, Blocks.AIR.defaultBlockState(),3);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // The same ticker is returned for every type and on both sides. It forwards only a gate
        // entity to MultiGateBlockEntity.tick.
        return (tickLevel, tickPos, tickState, blockEntity) -> {
            if(blockEntity instanceof MultiGateBlockEntity be) {
                MultiGateBlockEntity.tick(tickLevel, tickPos, tickState, be);
            }
        };
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        // Mobs may path through the cell only when the gate is not solid.
        return !state.getValue(IS_SOLID);
    }

    @NotNull
    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // simpleCodec supplies only the Properties, so each decoded block takes this instance's
        // width, height, opensForCars and gateName.
        return simpleCodec(p -> new MultiGateBlock(p, width, height, opensForCars, gateName));
    }

    @NotNull
    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // Only the base draws, as an animated block entity; parts are invisible and rely on it.
        return state.getValue(IS_BASE)
                ? RenderShape.ENTITYBLOCK_ANIMATED
                : RenderShape.INVISIBLE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, WATERLOGGED, IS_BASE,IS_SOLID);
    }

    @Override
    protected @NotNull FluidState getFluidState(BlockState state) {
        // A waterlogged cell reports a still water source; otherwise the superclass fluid is used.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Parts get no block entity, so all gate state lives on the base.
        return state.getValue(IS_BASE)
                ? new MultiGateBlockEntity(pos, state)
                : null;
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
