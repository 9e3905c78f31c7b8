/*
 * Door block with no added behaviour; the block set type and properties go straight to DoorBlock.
 */
package jp.galtazo.server.base.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JSDoor extends DoorBlock {

    public JSDoor(BlockSetType pType, BlockBehaviour.Properties pProperties) {
        super(pType, pProperties);
    }


}
