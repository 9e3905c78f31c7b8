/*
 * Defines a low, walk-through nest block that holds a MediumNestBlockEntity and takes its FACING
 * and WATERLOGGED properties from GenericMachine. On placement FACING turns toward the player, and
 * the block survives only on a redstone-conducting block below. Its outline is a fixed thin box
 * with no collision, so entities pass through it and AIR pathfinding succeeds. Fluids are shut
 * out: none is reported and none can be placed.
 */
package jp.galtazo.server.block.obj.nest;

import com.mojang.serialization.MapCodec;

import jp.galtazo.compat.JSCodecs;
import jp.galtazo.server.block.JSBlockHelpers;
import jp.galtazo.server.block.entity.obj.MediumNestBlockEntity;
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

public class MediumNestBlock extends GenericMachine {

    /**
     * Measured in sixteenths: x and z run from 1 to 15 and y from 0 to 5, a slab 14/16 wide and
     * 5/16 high with a 1/16 border.
     */
    public static final VoxelShape AABB = Block.box(1.0D, 0.0D, 1.0D, 15.0D, 5.0D, 15.0D);
    /**
     * The lambda discards its argument and creates a new MediumNestBlock, so decoding always
     * yields the constructor's fixed properties.
     */
    private final MapCodec<MediumNestBlock> codec = JSCodecs.simpleCodec(property -> new MediumNestBlock());

    public MediumNestBlock() {
        // noCollission leaves hasCollision false, and that value drives the isPathfindable
        // results.
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).forceSolidOn().noOcclusion().noCollission());
        // FACING must already be registered by GenericMachine, since createBlockStateDefinition only
        // delegates. The default state faces NORTH, not waterlogged.
        this.registerDefaultState(this.stateDefinition.any().setValue(GenericMachine.FACING, Direction.NORTH)
                .setValue(GenericMachine.WATERLOGGED, false));
    }

    @Override
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The box is the same for all states, so the FACING value does not turn the outline.
        return MediumNestBlock.AABB;
    }

    public MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new MediumNestBlockEntity(pPos, pState);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // With no collision box, entities move through the block, while getShape's AABB still
        // supplies the outline.
        return Shapes.empty();
    }

    @Override
    public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The superclass must add both FACING and WATERLOGGED, or the constructor's setValue calls
        // throw IllegalArgumentException.
        super.createBlockStateDefinition(pBuilder);
    }

    @Override
    public @NotNull FluidState getFluidState(BlockState pState) {
        // Reports an empty fluid whatever the WATERLOGGED value is.
        return Fluids.EMPTY.defaultFluidState();
    }

    @Override
    public BlockState updateShape(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Returns the same state on each neighbour update without checking canSurvive.
        return pState;
    }

    @Override
    public boolean canSurvive(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Looks at the block directly beneath and requires it to conduct redstone there, so air
        // underneath fails.
        return pLevel.getBlockState(pPos.below()).isRedstoneConductor(pLevel, pPos.below());
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext pContext) {
        BlockState blockstate = this.defaultBlockState();
        // FACING is set opposite to the player's horizontal view, so looking east gives west, and
        // WATERLOGGED stays at the default false.
        return blockstate.setValue(GenericMachine.FACING, pContext.getHorizontalDirection().getOpposite());
    }

    /**
     * No fluid can be placed in this block, which agrees with getFluidState always reporting
     * empty.
     */
    public boolean canPlaceLiquid(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        return false;
    }

    /**
     * Returns false for every fluid, the same as the four-argument canPlaceLiquid. Change both together.
     */
    public boolean canPlaceLiquid(Player player, BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        return false;
    }

    public boolean isPathfindable(@NotNull BlockState pState, @NotNull BlockGetter pathLevel, @NotNull BlockPos pathPos, @NotNull PathComputationType pathComputationType) {
        // AIR passes when hasCollision is false. Otherwise the answer comes from
        // JSBlockHelpers.isPathfindableDefault.
        return pathComputationType == PathComputationType.AIR && !hasCollision || JSBlockHelpers.isPathfindableDefault(pState, pathLevel, pathPos, pathComputationType);
    }

    public boolean isPathfindable(@NotNull BlockState pState, @NotNull PathComputationType pathComputationType) {
        // This overload lacks the helper fallback of the four-argument isPathfindable, so only AIR
        // with hasCollision false returns true.
        return pathComputationType == PathComputationType.AIR && !hasCollision;
    }
}
