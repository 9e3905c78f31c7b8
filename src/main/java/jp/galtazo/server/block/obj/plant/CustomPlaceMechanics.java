package jp.galtazo.server.block.obj.plant;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public interface CustomPlaceMechanics {
    /**
     * Answers whether this block may go at pos, placing it there with the given block update flags.
     */
    public boolean canPlace(LevelAccessor worldIn, BlockState blockState, BlockPos pos, int flags);
}
