/*
 * Extends the vanilla sapling with a waterlogged flag so it can stand in a shallow water source.
 * Placement sets the flag from the clicked cell, and the flag decides both the reported fluid and
 * whether shape updates schedule a water tick. Survival adds one rule to the sapling's own: the
 * cell above must hold no fluid. Growth into a tree is left to SaplingBlock and the given
 * TreeGrower.
 */
package jp.galtazo.server.block.obj.vanilla_overrides;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.NotNull;

/**
 * Sapling of a swamp tree: it grows on land or in shallow water (waterlogged), as long as the cell
 * above it holds no fluid.
 */
public class JSSemiAquaticSapling extends SaplingBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public JSSemiAquaticSapling(TreeGrower treeGrower, BlockBehaviour.Properties properties) {
        super(treeGrower, properties);
        // defaultBlockState already carries the parent's defaults, such as the growth stage, so
        // only the flag is set on top of them.
        this.registerDefaultState(this.defaultBlockState().setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties must stay in the definition, since SaplingBlock reads its growth
        // stage from the state.
        super.createBlockStateDefinition(builder);
        builder.add(WATERLOGGED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only a full water source (amount 8) waterlogs the sapling.
        FluidState fluid = context.getLevel().getFluidState(context.getClickedPos());
        // Example: a click into a source gives true; a click into flowing water at amount 4 gives
        // false.
        return this.defaultBlockState().setValue(WATERLOGGED, fluid.is(FluidTags.WATER) && fluid.getAmount() == 8);
    }

    @Override
    protected boolean canSurvive(@NotNull BlockState state, @NotNull LevelReader level, @NotNull BlockPos pos) {
        // Example: a sapling in a pool one block deep, with air above it, survives; one set two
        // blocks down, with a source above it, does not.
        return super.canSurvive(state, level, pos) && level.getFluidState(pos.above()).isEmpty();
    }

    @Override
    protected @NotNull FluidState getFluidState(BlockState state) {
        // A dry sapling reports the parent's fluid state.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected @NotNull BlockState updateShape(BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState,
                                              @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        if (state.getValue(WATERLOGGED)) {
            // While the sapling is waterlogged, each neighbour update schedules a water tick so
            // the held water can flow out to nearby cells.
            level.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }
        // The parent then decides whether the sapling stays; it returns air when canSurvive fails.
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }
}
