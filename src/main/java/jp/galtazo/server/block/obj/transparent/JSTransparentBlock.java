/*
 * Block whose fluid-rendering answers hang on one flag, clearSides, fixed at construction. With it
 * set, fluid overlays always show and adjacent fluid faces are hidden except in one upward case;
 * without it, the answers come from the translucent-neighbour check, a fluid type comparison and
 * the parent method.
 */
package jp.galtazo.server.block.obj.transparent;

import jp.galtazo.compat.block.JSTransparentBase;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class JSTransparentBlock extends JSTransparentBase {

    private final boolean clearSides;

    public JSTransparentBlock(BlockBehaviour.Properties props, boolean clearSides) {
        super(props);
        this.clearSides = clearSides;
    }

    @Override
    public boolean shouldDisplayFluidOverlay(BlockState state, BlockAndTintGetter level, BlockPos pos, FluidState fluidState) {
        if (!this.clearSides) {
            return isTranslucentNeighbour(state.m_60734_());
        }
        return true;
    }

    @Override
    public boolean m_180643_(BlockState state, BlockGetter level, BlockPos pos) {
        // Returns true whatever clearSides is.
        return true;
    }

    @Override
    public boolean shouldHideAdjacentFluidFace(BlockState state, Direction selfFace, FluidState adjacentFluid) {
        if (!clearSides) {
            return state.m_60819_().m_76152_().m_6212_(adjacentFluid.m_76152_());
        }
        // With clearSides set, only the top face beside a fluid for which m_76178_ is true stays
        // shown.
        return selfFace != Direction.UP || !adjacentFluid.m_76178_();
    }

    @Override
    public boolean m_222958_(BlockState state, BlockGetter level, BlockPos pos) {
        if (!clearSides) {
            return super.m_222958_(state, level, pos);
        }
        return false;
    }
}
