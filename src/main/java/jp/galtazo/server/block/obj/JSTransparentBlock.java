/*
 * Renders as a transparent block whose fluid handling depends on clearSides, fixed at
 * construction. With it set, the block claims no full occlusion shape, always allows fluid
 * overlays and hides most neighbouring fluid faces; otherwise it defers to fluid-type checks and
 * the parent's occlusion shape.
 */
package jp.galtazo.server.block.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.HalfTransparentBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class JSTransparentBlock extends TransparentBlock {

    private final boolean clearSides;

    public JSTransparentBlock(BlockBehaviour.Properties pProperties, boolean clearSides) {
        super(pProperties);
        this.clearSides = clearSides;
    }

    @Override
    public boolean shouldDisplayFluidOverlay(BlockState state, BlockAndTintGetter level, BlockPos pos, FluidState fluidState) {
        if (clearSides){
            return true;
        }
        return state.getBlock() instanceof HalfTransparentBlock || state.getBlock() instanceof LeavesBlock;
    }

    @Override
    public boolean isCollisionShapeFullBlock(BlockState state, BlockGetter level, BlockPos pos) {
        // Collision counts as a full cube whatever the flag or shape.
        return true;
    }

    @Override
    public boolean shouldHideAdjacentFluidFace(BlockState state, Direction selfFace, FluidState adjacentFluid) {
        if (clearSides){
            // Example: the UP face beside an empty fluid returns false and stays drawn; any other
            // case returns true.
            return selfFace != Direction.UP || !adjacentFluid.isEmpty();
        }
        // Without the flag, a neighbouring fluid face is hidden only when its type matches this
        // state's own fluid.
        return state.getFluidState().getType().isSame(adjacentFluid.getType());
    }

    @Override
    protected boolean isOcclusionShapeFullBlock(BlockState state, BlockGetter level, BlockPos pos) {
        if (clearSides){
            return false;
        }
        return super.isOcclusionShapeFullBlock(state, level, pos);
    }
}
