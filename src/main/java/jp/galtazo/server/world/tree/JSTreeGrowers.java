/*
 * Defines one sapling grower per mod tree, each tied to configured feature keys from
 * JSConfiguredFeatures. Every grower puts the same key in its mega, secondary mega, regular and
 * secondary regular slots, leaves both flower slots empty and uses a secondary chance of 0.0.
 */
package jp.galtazo.server.world.tree;

import java.util.Optional;

import jp.galtazo.server.world.feature.JSConfiguredFeatures;

import net.minecraft.world.level.block.grower.TreeGrower;

public class JSTreeGrowers {


    /**
     * Argument order is name, secondary chance, mega tree, secondary mega tree, tree, secondary
     * tree, flowers, secondary flowers. A random float is never below 0.0, so the secondary slots
     * are never chosen. With empty flower slots, a sapling beside flowers still grows the regular
     * tree. Because the mega and regular keys match, a 2x2 square of saplings grows the same
     * feature as a single sapling. The name string is the grower's serialised id, so each must
     * differ from every other grower's.
     */
    public static final TreeGrower GORDONOPTERIS = new TreeGrower(
            "gordonopteris", 0.0f, Optional.of(JSConfiguredFeatures.GORDONOPTERIS),
            Optional.of(JSConfiguredFeatures.GORDONOPTERIS), Optional.of(JSConfiguredFeatures.GORDONOPTERIS),
            Optional.of(JSConfiguredFeatures.GORDONOPTERIS), Optional.empty(), Optional.empty()
    );

    public static final TreeGrower LEPIDODENDRON = new TreeGrower(
            "lepidodendron", 0.0f, Optional.of(JSConfiguredFeatures.LEPIDODENDRON),
            Optional.of(JSConfiguredFeatures.LEPIDODENDRON), Optional.of(JSConfiguredFeatures.LEPIDODENDRON),
            Optional.of(JSConfiguredFeatures.LEPIDODENDRON), Optional.empty(), Optional.empty()
    );

    public static final TreeGrower SPINIFRUCTUS = new TreeGrower(
            "spinifructus", 0.0f, Optional.of(JSConfiguredFeatures.SPINIFRUCTUS),
            Optional.of(JSConfiguredFeatures.SPINIFRUCTUS), Optional.of(JSConfiguredFeatures.SPINIFRUCTUS),
            Optional.of(JSConfiguredFeatures.SPINIFRUCTUS), Optional.empty(), Optional.empty()
    );

    public static final TreeGrower ARAUCARIOXYLON = new TreeGrower(
            "araucarioxylon", 0.0f, Optional.of(JSConfiguredFeatures.ARAUCARIOXYLON),
            Optional.of(JSConfiguredFeatures.ARAUCARIOXYLON), Optional.of(JSConfiguredFeatures.ARAUCARIOXYLON),
            Optional.of(JSConfiguredFeatures.ARAUCARIOXYLON), Optional.empty(), Optional.empty()
    );

    /**
     * The grower name is dog_wood while every slot uses the FANCY_DOG_WOOD key, so here the name
     * does not match the feature key.
     */
    public static final TreeGrower DOG_WOOD = new TreeGrower(
            "dog_wood", 0.0f, Optional.of(JSConfiguredFeatures.FANCY_DOG_WOOD),
            Optional.of(JSConfiguredFeatures.FANCY_DOG_WOOD), Optional.of(JSConfiguredFeatures.FANCY_DOG_WOOD),
            Optional.of(JSConfiguredFeatures.FANCY_DOG_WOOD), Optional.empty(), Optional.empty()
    );

    public static final TreeGrower SAHNIOXYLON = new TreeGrower(
            "sahnioxylon", 0.0f, Optional.of(JSConfiguredFeatures.SAHNIOXYLON),
            Optional.of(JSConfiguredFeatures.SAHNIOXYLON), Optional.of(JSConfiguredFeatures.SAHNIOXYLON),
            Optional.of(JSConfiguredFeatures.SAHNIOXYLON), Optional.empty(), Optional.empty()
    );

    public static final TreeGrower BRACHYPHYLLUM = new TreeGrower(
            "brachyphyllum", 0.0f, Optional.of(JSConfiguredFeatures.BRACHYPHYLLUM),
            Optional.of(JSConfiguredFeatures.BRACHYPHYLLUM), Optional.of(JSConfiguredFeatures.BRACHYPHYLLUM),
            Optional.of(JSConfiguredFeatures.BRACHYPHYLLUM), Optional.empty(), Optional.empty()
    );

    public static final TreeGrower CHEIROLEPIDIAN = new TreeGrower(
            "cheirolepidian", 0.0f, Optional.of(JSConfiguredFeatures.CHEIROLEPIDIAN),
            Optional.of(JSConfiguredFeatures.CHEIROLEPIDIAN), Optional.of(JSConfiguredFeatures.CHEIROLEPIDIAN),
            Optional.of(JSConfiguredFeatures.CHEIROLEPIDIAN), Optional.empty(), Optional.empty()
    );

    public static final TreeGrower REDWOOD = new TreeGrower(
            "redwood", 0.0f, Optional.of(JSConfiguredFeatures.REDWOOD),
            Optional.of(JSConfiguredFeatures.REDWOOD), Optional.of(JSConfiguredFeatures.REDWOOD),
            Optional.of(JSConfiguredFeatures.REDWOOD), Optional.empty(), Optional.empty()
    );
}
