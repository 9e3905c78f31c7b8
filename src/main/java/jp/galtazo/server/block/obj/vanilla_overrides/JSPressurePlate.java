/*
 * Subclasses vanilla PressurePlateBlock with no behaviour of its own; the constructor forwards the
 * block set type and properties unchanged.
 */
package jp.galtazo.server.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JSPressurePlate extends PressurePlateBlock {
    public JSPressurePlate(BlockSetType blockSetType, BlockBehaviour.Properties properties) {
        super(blockSetType, properties);
    }
}
