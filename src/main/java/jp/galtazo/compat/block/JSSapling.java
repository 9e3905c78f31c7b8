/*
 * Sapling block that passes a tree grower and block properties straight to SaplingBlock and adds
 * no behaviour of its own.
 */
package jp.galtazo.compat.block;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class JSSapling extends SaplingBlock {

    public JSSapling(AbstractTreeGrower treeGrower, BlockBehaviour.Properties properties) {
        super(treeGrower, properties);
    }
}
