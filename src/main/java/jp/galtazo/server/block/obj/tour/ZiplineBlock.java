/*
 * A plain block whose behaviour comes entirely from the properties passed to its constructor.
 */
package jp.galtazo.server.block.obj.tour;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ZiplineBlock extends Block {
    public ZiplineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
