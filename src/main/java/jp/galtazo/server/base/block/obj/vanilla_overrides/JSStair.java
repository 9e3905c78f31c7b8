package jp.galtazo.server.base.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stair block that takes its behaviour from the given base block state, as vanilla stairs do.
 */
public class JSStair extends StairBlock {

    /**
     * Sets the base state of the reference block
     *
     * @param pState      The state of the block being mimicked.
     * @param pProperties the block properties
     */
    public JSStair(BlockState pState, BlockBehaviour.Properties pProperties) {
        super(pState, pProperties);
    }


}
