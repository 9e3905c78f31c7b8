package jp.galtazo.server.block.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 * Slab of a see-through block (grid, bars). Like glass, it lets the fluid overlay of a fluid
 * beside it show through.
 */
public class JSTransparentSlab extends SlabBlock {

    public JSTransparentSlab(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean shouldDisplayFluidOverlay(BlockState state, BlockAndTintGetter level, BlockPos pos, FluidState fluidState) {
        return true;
    }
}
