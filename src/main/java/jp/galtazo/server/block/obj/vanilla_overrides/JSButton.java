/*
 * Subclasses vanilla ButtonBlock with no added behaviour; the constructor forwards the block set
 * type, the pressed duration in ticks and the properties unchanged.
 */
package jp.galtazo.server.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JSButton extends ButtonBlock {
    public JSButton(BlockSetType blockSetType, int pressedTicks, BlockBehaviour.Properties properties) {
        super(blockSetType, pressedTicks, properties);
    }
}
