/*
 * A see-through block whose clearSides flag switches it between glass-like rules and a mode where
 * it never counts as a full occluder and changes how fluid faces and overlays show beside it. In
 * both modes collision is reported as a full block.
 */
package jp.galtazo.server.base.block.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.HalfTransparentBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class JSTransparentBlock extends TransparentBlock {

    /**
     * Set once per instance; each fluid and occlusion override below branches on it.
     */
    private final boolean clearSides;

    public JSTransparentBlock(Properties props,boolean clearSides) {
        super(props);
        this.clearSides = clearSides;
    }

    @Override
    public boolean shouldDisplayFluidOverlay(BlockState state, BlockAndTintGetter level, BlockPos pos, FluidState fluidState) {
        if(!clearSides){
            // Without clearSides, the overlay shows only when this state's block is a
            // HalfTransparentBlock or a LeavesBlock.
            return state.getBlock() instanceof HalfTransparentBlock || state.getBlock() instanceof LeavesBlock;
        }
        return true;
    }

    @Override
    public boolean isCollisionShapeFullBlock(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    @Override
    public boolean shouldHideAdjacentFluidFace(BlockState state, Direction selfFace, FluidState adjacentFluid) {
        if(!clearSides){
            // Without clearSides, a neighbouring fluid face is hidden only when it is the same
            // fluid type as this state's own fluid.
            return state.getFluidState().getType().isSame(adjacentFluid.getType());
        }
        // With clearSides, the fluid face is hidden on every side except UP. On UP it is hidden
        // only when the adjacent fluid state is not empty.
        return selfFace != Direction.UP || !adjacentFluid.isEmpty();
    }

    @Override
    protected boolean isOcclusionShapeFullBlock(BlockState state, BlockGetter level, BlockPos pos) {
        if(!clearSides){
            return super.isOcclusionShapeFullBlock(state, level, pos);
        }else{
            // A false result means neighbours are not culled against this block, so their faces
            // stay drawn behind it.
            return false;
        }
    }
}
