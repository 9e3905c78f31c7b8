/*
 * Subclasses vanilla SaplingBlock without changes, handing the tree grower and the block
 * properties straight to its constructor.
 */
package jp.galtazo.server.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class JSSapling extends SaplingBlock {
    public JSSapling(TreeGrower treeGrower, BlockBehaviour.Properties properties) {
        super(treeGrower, properties);
    }
}
