/*
 * Defines a low, walk-through nest block that holds a SmallNestBlockEntity, with FACING and
 * WATERLOGGED supplied by GenericMachine's state definition. Placement points FACING back at the
 * player, and canSurvive requires a redstone-conducting block beneath. The outline is a fixed thin
 * box and collision is empty, so entities walk through and AIR pathfinding passes. The block
 * neither reports nor accepts any fluid.
 */
package jp.galtazo.server.block.obj.nest;

import com.mojang.serialization.MapCodec;

import jp.galtazo.compat.JSCodecs;
import jp.galtazo.server.block.JSBlockHelpers;
import jp.galtazo.server.block.entity.obj.SmallNestBlockEntity;
import jp.galtazo.server.block.obj.entity.GenericMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SmallNestBlock extends GenericMachine {

    /**
     * In sixteenths of a block this spans 1 to 15 on x and z and 0 to 5 on y, a slab 14/16 across
     * and 5/16 tall, inset 1/16 all round.
     */
    public static final VoxelShape AABB = Block.box(1.0D, 0.0D, 1.0D, 15.0D, 5.0D, 15.0D);
    /**
     * The factory ignores its input and builds a new SmallNestBlock, so every decode has the
     * constructor's fixed properties.
     */
    private final MapCodec<SmallNestBlock> codec = JSCodecs.simpleCodec(property -> new SmallNestBlock());

    public SmallNestBlock() {
        // noCollission sets hasCollision to false, the flag both isPathfindable overloads test.
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).forceSolidOn().noOcclusion().noCollission());
        // FACING has to come from GenericMachine's state definition, as createBlockStateDefinition
        // adds no property. The default faces NORTH, not waterlogged.
        this.registerDefaultState(this.stateDefinition.any().setValue(GenericMachine.FACING, Direction.NORTH)
                .setValue(GenericMachine.WATERLOGGED, false));
    }

    @Override
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // A single box serves all states, so FACING has no effect on the outline.
        return SmallNestBlock.AABB;
    }

    public MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new SmallNestBlockEntity(pPos, pState);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Entities pass through the empty collision shape, while getShape's AABB remains the
        // outline.
        return Shapes.empty();
    }

    @Override
    public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both FACING and WATERLOGGED must come from the superclass, or the constructor's setValue
        // calls throw IllegalArgumentException.
        super.createBlockStateDefinition(pBuilder);
    }

    @Override
    public @NotNull FluidState getFluidState(BlockState pState) {
        // For any state, including one with WATERLOGGED true, no fluid is reported.
        return Fluids.EMPTY.defaultFluidState();
    }

    @Override
    public BlockState updateShape(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Neighbour changes return the state as it is, and canSurvive is not run on this path.
        return pState;
    }

    @Override
    public boolean canSurvive(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Tests the block one step below for redstone conduction at that position, so the block
        // cannot sit on air.
        return pLevel.getBlockState(pPos.below()).isRedstoneConductor(pLevel, pPos.below());
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext pContext) {
        BlockState state = this.defaultBlockState();
        // The block turns toward the placer, so a player facing south gives FACING north, and
        // WATERLOGGED remains false from the default.
        return state.setValue(GenericMachine.FACING, pContext.getHorizontalDirection().getOpposite());
    }

    /**
     * Rejects every fluid, consistent with getFluidState, so nothing can be poured into this block
     * through this check.
     */
    public boolean canPlaceLiquid(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        return false;
    }

    /**
     * Always false, matching the four-argument canPlaceLiquid. Both fluid checks must agree.
     */
    public boolean canPlaceLiquid(Player player, BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        return false;
    }

    public boolean isPathfindable(@NotNull BlockState pState, @NotNull BlockGetter pathLevel, @NotNull BlockPos pathPos, @NotNull PathComputationType pathComputationType) {
        // AIR passes while hasCollision is false. Any other case falls back to
        // JSBlockHelpers.isPathfindableDefault.
        return pathComputationType == PathComputationType.AIR && !hasCollision || JSBlockHelpers.isPathfindableDefault(pState, pathLevel, pathPos, pathComputationType);
    }

    public boolean isPathfindable(@NotNull BlockState pState, @NotNull PathComputationType pathComputationType) {
        // There is no fallback here, unlike the four-argument isPathfindable. It is true only for
        // AIR when hasCollision is false.
        return pathComputationType == PathComputationType.AIR && !hasCollision;
    }
}
