/*
 * Adds a WATERLOGGED flag to a see-through block so that it can stand in water. On placement the
 * flag is set only inside a water source. While the flag is set, the block reports still water as
 * its fluid, and each neighbour update schedules a water tick so the held water keeps acting like
 * water. The constructor registers the default state and createBlockStateDefinition adds the
 * property, so every state of the block carries the flag.
 */
package jp.galtazo.server.block.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.NotNull;

/**
 * See-through block (camo net, grid, bars) that can stand in water: placed in a water source it is
 * waterlogged and holds that water.
 */
public class JSTransparentWaterLoggedBlock extends JSTransparentBlock implements SimpleWaterloggedBlock {
    /**
     * This is the shared vanilla waterlogged property, the same one other waterloggable blocks
     * use.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public JSTransparentWaterLoggedBlock(BlockBehaviour.Properties properties, boolean clearSides) {
        super(properties, clearSides);
        // Any state made without a placement context starts out dry.
        this.registerDefaultState(this.stateDefinition.any().setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this line, every setValue(WATERLOGGED, ...) call would throw, because the
        // property would not be part of the block's states.
        builder.add(WATERLOGGED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only a water source waterlogs the block.
        FluidState fluid = context.getLevel().getFluidState(context.getClickedPos());
        // Clicking into flowing water therefore gives a dry block.
        return this.defaultBlockState().setValue(WATERLOGGED, fluid.is(FluidTags.WATER) && fluid.isSource());
    }

    @Override
    protected @NotNull FluidState getFluidState(BlockState state) {
        // getSource(false) is still, non-falling source water.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected @NotNull BlockState updateShape(BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState,
                                              @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        // Keeps the held water flowing.
        if (state.getValue(WATERLOGGED)) {
            // The tick is delayed by water's own tick delay, so it follows the normal spreading
            // rhythm.
            level.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }
}
