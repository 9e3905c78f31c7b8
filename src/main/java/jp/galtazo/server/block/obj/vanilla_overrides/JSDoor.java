/*
 * Subclasses vanilla DoorBlock without added behaviour, passing the block set type and block
 * properties unchanged to its constructor.
 */
package jp.galtazo.server.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JSDoor extends DoorBlock {
    public JSDoor(BlockSetType type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }
}
