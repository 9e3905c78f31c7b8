/*
 * A fruiting vine that passes JSItems.PEPPERCORNS and the given properties to FruitingVineBlock,
 * and adds nothing else.
 */
package jp.galtazo.server.block.obj.plant;

import jp.galtazo.server.item.JSItems;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlackPepperVineBlock extends FruitingVineBlock {

    /* Constructor */
    public BlackPepperVineBlock(BlockBehaviour.Properties properties) {
        super(JSItems.PEPPERCORNS, properties);
    }
}
