/*
 * Defines the redwood sapling grower: every mega and single-tree slot uses the same configured
 * feature, a zero secondary chance never picks the secondary variants, and there are no flower
 * variants.
 */
package jp.galtazo.server.v4.world.tree;

import java.util.Optional;

import jp.galtazo.server.v4.world.feature.JSV4ConfiguredFeatures;

import net.minecraft.world.level.block.grower.TreeGrower;

public class JSV4TreeGrowers {

    //Trees
    public static final TreeGrower REDWOOD = new TreeGrower("redwood", 0.0F, Optional.of(JSV4ConfiguredFeatures.REDWOOD), Optional.of(JSV4ConfiguredFeatures.REDWOOD),
            Optional.of(JSV4ConfiguredFeatures.REDWOOD), Optional.of(JSV4ConfiguredFeatures.REDWOOD), Optional.empty(), Optional.empty());

}
