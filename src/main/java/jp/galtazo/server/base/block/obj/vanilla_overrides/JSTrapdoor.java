/*
 * Trapdoor with no added behaviour; the block set type and properties pass unchanged to
 * TrapDoorBlock.
 */
package jp.galtazo.server.base.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JSTrapdoor extends TrapDoorBlock {

    public JSTrapdoor(BlockSetType type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }
}
