package jp.galtazo.server.block.obj;

import jp.galtazo.server.block.obj.plant.JSPlantBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class JSMushroomBlock extends JSPlantBlock {

    /* Constructor */
    public JSMushroomBlock(BlockBehaviour.Properties props) {
        // Passes false for both light and day spreading.
        super(props, false, false);
    }

    /* Methods */
    @Override
    public boolean mayPlaceOn(BlockState pState, @NotNull BlockGetter level, @NotNull BlockPos pos) {
        // Replaces the parent's support rule: the state below only has to pass its own
        // isSolidRender test at that position.
        return pState.isSolidRender(level, pos);
    }
}
