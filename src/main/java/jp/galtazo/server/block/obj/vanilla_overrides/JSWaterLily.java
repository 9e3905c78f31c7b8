/*
 * Subclasses vanilla WaterlilyBlock unchanged, forwarding only the block properties to its
 * constructor.
 */
package jp.galtazo.server.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.WaterlilyBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class JSWaterLily extends WaterlilyBlock {
    public JSWaterLily(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
