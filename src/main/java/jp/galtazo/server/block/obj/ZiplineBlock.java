/*
 * Plain block with no custom behaviour; everything comes from the properties passed to the parent.
 */
package jp.galtazo.server.block.obj;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ZiplineBlock extends Block {

    public ZiplineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

}
