/*
 * Button block with no added behaviour; it forwards the block set type, the ticks it stays pressed
 * and the properties to ButtonBlock.
 */
package jp.galtazo.server.base.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JSButton extends ButtonBlock {

    public JSButton(BlockSetType pType, int ticksToStayPressed, BlockBehaviour.Properties properties) {
        super(pType, ticksToStayPressed, properties);
    }

}
