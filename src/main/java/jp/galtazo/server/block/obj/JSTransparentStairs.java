package jp.galtazo.server.block.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 * Stairs of a see-through block (grid, bars), built on that block's default state. Like glass,
 * they let the fluid overlay of a fluid beside them show through.
 */
public class JSTransparentStairs extends StairBlock {

    public JSTransparentStairs(BlockState baseState, BlockBehaviour.Properties properties) {
        super(baseState, properties);
    }

    @Override
    public boolean shouldDisplayFluidOverlay(BlockState state, BlockAndTintGetter level, BlockPos pos, FluidState fluidState) {
        return true;
    }
}
