/*
 * Subclasses vanilla StairBlock unchanged; the constructor passes on the base block state the
 * stair copies from, plus its properties.
 */
package jp.galtazo.server.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class JSStair extends StairBlock {
    public JSStair(BlockState baseState, BlockBehaviour.Properties properties) {
        super(baseState, properties);
    }
}
