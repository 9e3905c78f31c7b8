package jp.galtazo.server.block.obj.plant;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Veriformans fern: a two-block plant (its loot drops from the lower half only, as for other
 * double plants) that spreads like the other ferns.
 */
public class VeriformansPlant extends JSDoublePlantBlock {

    public VeriformansPlant(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
