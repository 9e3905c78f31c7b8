/*
 * Subclasses vanilla TrapDoorBlock with no added behaviour, forwarding the block set type and
 * properties unchanged to its constructor.
 */
package jp.galtazo.server.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JSTrapdoor extends TrapDoorBlock {
    public JSTrapdoor(BlockSetType blockSetType, BlockBehaviour.Properties properties) {
        super(blockSetType, properties);
    }
}
