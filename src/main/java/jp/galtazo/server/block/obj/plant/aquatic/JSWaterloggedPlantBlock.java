/*
 * Adds a waterlogged flag to a spreading plant. Placement sets the flag from the fluid in the
 * clicked cell, the flag decides what fluid the block reports, and while it is set each shape
 * update schedules a water tick so the held water keeps flowing. Spreading checks the floor below
 * the chosen target, then writes a wet plant into a water source or a dry one into air. The
 * registered default state is dry, so any path that places defaultBlockState without setting the
 * flag gets a dry plant.
 */
package jp.galtazo.server.block.obj.plant.aquatic;

import jp.galtazo.server.block.obj.plant.JSPlantBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Plant that lives both under water and on land: it is waterlogged when it stands in a water
 * source and dry otherwise. It grows on any sturdy top face except magma and spreads into air or
 * water.
 */
public class JSWaterloggedPlantBlock extends JSPlantBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public JSWaterloggedPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The state definition is built inside the super constructor through
        // createBlockStateDefinition below, so WATERLOGGED already exists when this dry default is
        // registered.
        this.registerDefaultState(this.stateDefinition.any().setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // This override adds WATERLOGGED and does not call super, so the flag is the only property
        // in this block's states.
        builder.add(WATERLOGGED);
    }

    @Override
    protected boolean mayPlaceOn(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos) {
        // Same floor rule as the aquatic double plant: a sturdy top face, with magma excluded.
        return state.isFaceSturdy(level, pos, Direction.UP) && !state.is(Blocks.MAGMA_BLOCK);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only a full water source (amount 8) waterlogs the plant.
        FluidState fluid = context.getLevel().getFluidState(context.getClickedPos());
        // Example: a click into a water source gives WATERLOGGED true, while a click into flowing
        // water of amount 5, or into air, gives false.
        return this.defaultBlockState().setValue(WATERLOGGED, fluid.is(FluidTags.WATER) && fluid.getAmount() == 8);
    }

    @Override
    protected @NotNull FluidState getFluidState(BlockState state) {
        // A dry plant falls back to the parent's fluid state.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected @NotNull BlockState updateShape(BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState,
                                              @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        // Keeps the held water flowing.
        if (state.getValue(WATERLOGGED)) {
            level.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public void performSpread(Level level, RandomSource random, BlockPos pos, BlockState state) {
        if (!this.spreads) return;
        BlockPos target = this.getSpreadPosition(level, random, pos, state, this.spreadRadius, this.spreadHeight);
        BlockState at = level.getBlockState(target);
        // Landing on another of these plants, or above a floor that fails mayPlaceOn, ends the
        // attempt without any change.
        if (at.getBlock() == this || !this.mayPlaceOn(level.getBlockState(target.below()), level, target.below())) {
            return;
        }
        // A water source gives a waterlogged plant, air a dry one; anything else is left alone.
        if (at.is(Blocks.WATER) && level.getFluidState(target).isSource()) {
            // setBlockAndUpdate uses the full update flags, so neighbours are notified and the
            // change reaches clients.
            level.setBlockAndUpdate(target, this.defaultBlockState().setValue(WATERLOGGED, true));
        } else if (at.isAir()) {
            level.setBlockAndUpdate(target, this.defaultBlockState());
        }
    }
}
