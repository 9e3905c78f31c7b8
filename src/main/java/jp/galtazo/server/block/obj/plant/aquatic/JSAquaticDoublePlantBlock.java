/*
 * Keeps a two-block plant fully submerged. Placement and spreading both demand a water source in
 * each of the two cells, each half reports itself as still water, and a half that a shape update
 * removes turns into a water block. Placement first runs the inherited stacked-plant checks (build
 * height, a replaceable cell above) and then the water test. The inherited canSurvive and
 * updateShape tie the halves together, with the water rules layered on top. Both
 * LiquidBlockContainer methods refuse, so no fluid can be poured into either half.
 */
package jp.galtazo.server.block.obj.plant.aquatic;

import jp.galtazo.server.block.obj.plant.JSDoublePlantBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Two-block plant that lives fully under water, like tall seagrass: both halves always hold a
 * water source, and when a half goes, water is left in its place.
 */
public class JSAquaticDoublePlantBlock extends JSDoublePlantBlock implements LiquidBlockContainer {

    public JSAquaticDoublePlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean mayPlaceOn(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos) {
        // Any block with a sturdy top face serves as floor except magma; performSpread uses this
        // same test on the floor below its target.
        return state.isFaceSturdy(level, pos, Direction.UP) && !state.is(Blocks.MAGMA_BLOCK);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        Level level = context.getLevel();
        // Both cells must be water sources.
        BlockState state = super.getStateForPlacement(context);
        // The super call has already rejected a click too close to the build height or under a
        // non-replaceable cell. Example: clicking at the water surface, with air in the cell
        // above, passes super but fails the second isWaterSource and gives null.
        return state != null && isWaterSource(level, pos) && isWaterSource(level, pos.above()) ? state : null;
    }

    private static boolean isWaterSource(LevelReader level, BlockPos pos) {
        FluidState fluid = level.getFluidState(pos);
        // Amount 8 marks a full source, so flowing water at any lower level fails, as does any
        // fluid outside the water tag.
        return fluid.is(FluidTags.WATER) && fluid.getAmount() == 8;
    }

    @Override
    protected boolean canSurvive(BlockState state, @NotNull LevelReader level, @NotNull BlockPos pos) {
        if (state.getValue(HALF) == DoubleBlockHalf.LOWER) {
            // Only the lower half adds the water test; the upper half is held solely by standing
            // on the lower half of this same plant.
            return super.canSurvive(state, level, pos) && level.getFluidState(pos).is(FluidTags.WATER);
        }
        return super.canSurvive(state, level, pos);
    }

    @Override
    protected @NotNull FluidState getFluidState(@NotNull BlockState state) {
        // Each half reports a still, non-falling source whatever surrounds it.
        return Fluids.WATER.getSource(false);
    }

    @Override
    protected @NotNull BlockState updateShape(BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState,
                                              @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        // The tick is scheduled on every neighbour update, before the inherited checks run, so
        // water next to the plant can flow from it as from a source block.
        level.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        BlockState result = super.updateShape(state, direction, neighborState, level, pos, neighborPos);
        // A half that breaks leaves its water behind.
        return result.isAir() ? Blocks.WATER.defaultBlockState() : result;
    }

    @Override
    public void performSpread(Level level, RandomSource random, BlockPos pos, BlockState state) {
        if (!this.spreads) return;
        BlockPos target = this.getSpreadPosition(level, random, pos, state, this.spreadRadius, this.spreadHeight);
        // Spreads only into two stacked water sources on a sturdy, non-magma floor.
        if (level.getBlockState(target).is(Blocks.WATER) && isWaterSource(level, target)
                && level.getBlockState(target.above()).is(Blocks.WATER) && isWaterSource(level, target.above())
                && this.mayPlaceOn(level.getBlockState(target.below()), level, target.below())) {
            // placeAt writes the lower half at target and the upper half into the water source
            // above it.
            placeAt(level, this.defaultBlockState(), target, Block.UPDATE_ALL);
        }
    }

    /**
     * The plant is always full of water, so no more can be poured in.
     */
    @Override
    public boolean canPlaceLiquid(@Nullable Player player, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull BlockState state, @NotNull Fluid fluid) {
        return false;
    }

    @Override
    public boolean placeLiquid(@NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockState state, @NotNull FluidState fluidState) {
        // Refuses every fluid, so nothing is placed and the state stays as it is.
        return false;
    }
}
