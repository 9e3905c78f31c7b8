/*
 * Defines four sapling growers. Each one uses a single configured feature from
 * JSV2ConfiguredFeatures in all four tree slots and leaves both flower slots empty. As a result, a
 * sapling grows the same shape whether it is planted alone or in a 2x2 arrangement.
 */
package jp.galtazo.server.v2.world.tree;

import java.util.Optional;

import jp.galtazo.server.v2.world.feature.JSV2ConfiguredFeatures;

import net.minecraft.world.level.block.grower.TreeGrower;

public class JSV2TreeGrowers {
    /**
     * The secondary chance of 0f means the secondary slots are never picked over the primary ones.
     * Filling both sides with the same feature keeps the result fixed anyway.
     */
    public static final TreeGrower DOG_WOOD = new TreeGrower("dog_wood", 0f,
            Optional.of(JSV2ConfiguredFeatures.FANCY_DOG_WOOD),
            Optional.of(JSV2ConfiguredFeatures.FANCY_DOG_WOOD),
            Optional.of(JSV2ConfiguredFeatures.FANCY_DOG_WOOD),
            Optional.of(JSV2ConfiguredFeatures.FANCY_DOG_WOOD),
            Optional.empty(), Optional.empty());

    /**
     * Same layout as DOG_WOOD, using the SAHNIOXYLON configured feature.
     */
    public static final TreeGrower SAHNIOXYLON = new TreeGrower("sahnioxylon", 0f,
            Optional.of(JSV2ConfiguredFeatures.SAHNIOXYLON),
            Optional.of(JSV2ConfiguredFeatures.SAHNIOXYLON),
            Optional.of(JSV2ConfiguredFeatures.SAHNIOXYLON),
            Optional.of(JSV2ConfiguredFeatures.SAHNIOXYLON),
            Optional.empty(), Optional.empty());

    /**
     * Same layout as DOG_WOOD, using the BRACHYPHYLLUM configured feature.
     */
    public static final TreeGrower BRACHYPHYLLUM = new TreeGrower("brachyphyllum", 0f,
            Optional.of(JSV2ConfiguredFeatures.BRACHYPHYLLUM),
            Optional.of(JSV2ConfiguredFeatures.BRACHYPHYLLUM),
            Optional.of(JSV2ConfiguredFeatures.BRACHYPHYLLUM),
            Optional.of(JSV2ConfiguredFeatures.BRACHYPHYLLUM),
            Optional.empty(), Optional.empty());

    /**
     * Same layout as DOG_WOOD, using the CHEIROLEPIDIAN configured feature.
     */
    public static final TreeGrower CHEIROLEPIDIAN = new TreeGrower("cheirolepidian", 0f,
            Optional.of(JSV2ConfiguredFeatures.CHEIROLEPIDIAN),
            Optional.of(JSV2ConfiguredFeatures.CHEIROLEPIDIAN),
            Optional.of(JSV2ConfiguredFeatures.CHEIROLEPIDIAN),
            Optional.of(JSV2ConfiguredFeatures.CHEIROLEPIDIAN),
            Optional.empty(), Optional.empty());
}
