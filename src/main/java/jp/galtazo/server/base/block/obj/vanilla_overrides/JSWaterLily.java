/*
 * Lily pad block that adds nothing to WaterlilyBlock; only the properties are forwarded.
 */
package jp.galtazo.server.base.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.WaterlilyBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class JSWaterLily extends WaterlilyBlock {

    public JSWaterLily(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
}
