package jp.galtazo.server.base.block.obj.vanilla_overrides;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Sapling that grows with whichever TreeGrower is passed in, so the tree is chosen per instance,
 * not per class.
 */
public class JSSapling extends SaplingBlock {

    /**
     * Sets treeGrower and builds the sapling.
     *
     * @param pTreeGrower {@link TreeGrower} used when the sapling grows
     * @param pProperties the block properties
     */
    public JSSapling(TreeGrower pTreeGrower, BlockBehaviour.Properties pProperties) {
        super(pTreeGrower, pProperties);
    }
}
