/*
 * A plant block that lives in water: it needs a sturdy-topped block other than magma below it and
 * must stay waterlogged to survive. isSpreadSuccess decides whether to spread, based on the
 * requiresLight and spreadsAtDay flags, a neighbour count under 5, and water at the plant's own
 * position. performSpread then asks getSpreadPosition for a target and places a waterlogged copy
 * there only if the target is a water block on a valid floor.
 */
package jp.galtazo.server.block.obj.plant.aquatic;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class JSAquaticPlantBlock extends JSWaterloggedPlantBlock {

    /**
     * Box 12 pixels wide and deep, inset 2 pixels on each side, and a full 16 pixels tall.
     */
    private static final VoxelShape AABB = Block.box(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);

    public JSAquaticPlantBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    protected boolean mayPlaceOn(BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos) {
        return pState.isFaceSturdy(pLevel, pPos, Direction.UP) && !pState.is(Blocks.MAGMA_BLOCK);
    }

    public @NotNull VoxelShape getShape(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos,
                                        @NotNull CollisionContext pContext) {
        return AABB;
    }

    public boolean canSurvive(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // The parent check alone is not enough: a plant whose WATERLOGGED value is false fails
        // here even on a valid floor.
        return super.canSurvive(pState, pLevel, pPos) && pState.getValue(WATERLOGGED);
    }

    @Override
    public boolean isSpreadSuccess(Level world, RandomSource random, BlockPos pPos, BlockState pState) {
        // The branches differ only in their time gate. With requiresLight it spreads only by day,
        // and without it only by night. With spreadsAtDay false, the time of day is ignored in
        // both cases.
        if (this.requiresLight) {
            if (!this.spreadsAtDay || world.isDay()) {
                int neighbours = getNumberOfNeibours(world, pPos);
                // Crowding limit: 5 or more neighbours blocks spreading, and so does a position
                // without water.
                if (neighbours < 5) {
                    return world.getFluidState(pPos).is(FluidTags.WATER);
                }
            }
        } else if (!this.spreadsAtDay || world.isNight()) {
            int neighbours = getNumberOfNeibours(world, pPos);
            if (neighbours < 5) {
                return world.getFluidState(pPos).is(FluidTags.WATER);
            }
        }
        return false;
    }

    @Override
    public void performSpread(Level world, RandomSource random, BlockPos pPos, BlockState pState) {
        BlockPos placeLoc = getSpreadPosition(world, random, pPos, pState, this.spreadRadius, this.spreadHeight);

        BlockState targetState = world.getBlockState(placeLoc);
        // A target that already holds this plant is skipped.
        if (targetState.getBlock() != this) {
            if (this.mayPlaceOn(world.getBlockState(placeLoc.below()), world, placeLoc.below())) {
                // Only a water block is replaced, so the floor check alone never puts the plant
                // into air.
                if (targetState.is(Blocks.WATER)) {
                    world.setBlockAndUpdate(placeLoc, this.defaultBlockState().setValue(WATERLOGGED, true));
                }
            }
        }
    }
}
