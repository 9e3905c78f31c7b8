/*
 * Pressure plate with no added behaviour; the constructor hands the block set type and properties
 * unchanged to PressurePlateBlock.
 */
package jp.galtazo.server.base.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JSPressurePlate extends PressurePlateBlock {

    public JSPressurePlate(BlockSetType pType, BlockBehaviour.Properties pProperties) {
        super(pType, pProperties);
    }
}
