/*
 * Maps wood names to sapling tree growers, each of which picks a configured-feature key for the
 * tree to grow. Every public constant is built by one of three factories (of, ofEither, ofMega),
 * and each factory passes its anonymous grower through remember, which stores it in BY_NAME under
 * the given string during class initialisation. byName then looks growers up by that string, and
 * calling it is itself what triggers that initialisation, so the map is filled before the first
 * lookup.
 */
package jp.galtazo.compat.tree;

import java.util.HashMap;
import java.util.Map;

import jp.galtazo.server.world.feature.JSConfiguredFeatures;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractMegaTreeGrower;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.jetbrains.annotations.Nullable;

public class JSTreeGrowers {

    /**
     * Declared above all the constants so the map already exists when their initialisers call
     * remember; moved below them, it would still be null during static initialisation and the
     * first put would throw a NullPointerException. Keys are the name strings, not the field
     * names, so DOG_WOOD is found under "dogwood".
     */
    private static final Map<String, AbstractTreeGrower> BY_NAME = new HashMap<>();

    public static AbstractTreeGrower byName(String name) {
        AbstractTreeGrower grower = BY_NAME.get(name);
        // An unknown name fails here instead of returning null, with an IllegalArgumentException
        // that names the missing wood.
        if (grower == null) {
            throw new IllegalArgumentException("No tree grower registered for wood '" + name + "'");
        }
        return grower;
    }

    /**
     * Generic so that ofMega keeps its AbstractMegaTreeGrower return type. A repeated name
     * overwrites the earlier HashMap entry, so the last grower registered under a name wins.
     */
    private static <T extends AbstractTreeGrower> T remember(String name, T grower) {
        BY_NAME.put(name, grower);
        return grower;
    }

    private static AbstractTreeGrower of(String name, ResourceKey<ConfiguredFeature<?, ?>> key) {
        return remember(name, new AbstractTreeGrower() {

            // The same key comes back whatever the random source or flower flag.
            @Override
            protected @Nullable ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
                return key;
            }
        });
    }

    private static AbstractTreeGrower ofEither(String name, ResourceKey<ConfiguredFeature<?, ?>> key, ResourceKey<ConfiguredFeature<?, ?>> keyOther) {
        return remember(name, new AbstractTreeGrower() {

            @Override
            protected @Nullable ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
                // When random.m_188499_() is true the second key wins, so ARAUCARIOXYLON grows
                // ARAUCARIOXYLON_SMALL on those calls and ARAUCARIOXYLON otherwise.
                if (random.m_188499_()) {
                    return keyOther;
                }
                return key;
            }
        });
    }

    /**
     * The mega key comes only from m_213566_ and the small key only from m_213888_, and neither
     * override consults the random source. REDWOOD and LEPIDODENDRON use this with their _SMALL
     * features as the small variant.
     */
    private static AbstractMegaTreeGrower ofMega(String name, ResourceKey<ConfiguredFeature<?, ?>> mega, ResourceKey<ConfiguredFeature<?, ?>> small) {
        return remember(name, new AbstractMegaTreeGrower() {
            @Override
            protected @Nullable ResourceKey<ConfiguredFeature<?, ?>> m_213566_(RandomSource randomSource) {
                return mega;
            }

            @Override
            protected @Nullable ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
                return small;
            }
        });
    }

    public static final AbstractTreeGrower ARAUCARIOXYLON = ofEither(
            "araucarioxylon", JSConfiguredFeatures.ARAUCARIOXYLON, JSConfiguredFeatures.ARAUCARIOXYLON_SMALL);

    public static final AbstractTreeGrower ARAUCARIA = of(
            "araucaria", JSConfiguredFeatures.ARAUCARIA);

    public static final AbstractTreeGrower BRACHYPHYLLUM = of(
            "brachyphyllum", JSConfiguredFeatures.BRACHYPHYLLUM);

    public static final AbstractTreeGrower CALAMITES = of(
            "calamites", JSConfiguredFeatures.CALAMITES);

    public static final AbstractTreeGrower CHEIROLEPIDIAN = of(
            "cheirolepidian", JSConfiguredFeatures.CHEIROLEPIDIAN);

    public static final AbstractTreeGrower DATE_PALM = of(
            "date_palm", JSConfiguredFeatures.DATE_PALM);

    public static final AbstractTreeGrower DOG_WOOD = of(
            "dogwood", JSConfiguredFeatures.DOG_WOOD);

    public static final AbstractTreeGrower GINKGO = of(
            "ginkgo", JSConfiguredFeatures.GINKGO);

    public static final AbstractTreeGrower GORDONOPTERIS = of(
            "gordonopteris", JSConfiguredFeatures.GORDONOPTERIS);

    public static final AbstractTreeGrower LEMON = of(
            "lemon", JSConfiguredFeatures.LEMON);

    public static final AbstractTreeGrower LIME = of(
            "lime", JSConfiguredFeatures.LIME);

    public static final AbstractTreeGrower ORANGE = of(
            "orange", JSConfiguredFeatures.ORANGE);

    public static final AbstractTreeGrower LEPIDODENDRON = ofMega(
            "lepidodendron", JSConfiguredFeatures.LEPIDODENDRON, JSConfiguredFeatures.LEPIDODENDRON_SMALL);

    public static final AbstractTreeGrower MEDITERRANEAN_CYPRESS = of(
            "mediterranean_cypress", JSConfiguredFeatures.MEDITERRANEAN_CYPRESS);

    public static final AbstractTreeGrower OLIVE = of(
            "olive", JSConfiguredFeatures.OLIVE);

    public static final AbstractTreeGrower PALAEORAPHE = of(
            "palaeoraphe", JSConfiguredFeatures.PALAEORAPHE);

    public static final AbstractTreeGrower REDWOOD = ofMega(
            "redwood", JSConfiguredFeatures.REDWOOD, JSConfiguredFeatures.REDWOOD_SMALL);

    public static final AbstractTreeGrower SAHNIOXYLON = of(
            "sahnioxylon", JSConfiguredFeatures.SAHNIOXYLON);

    public static final AbstractTreeGrower SPINIFRUCTUS = of(
            "spinifructus", JSConfiguredFeatures.SPINIFRUCTUS);

    public static final AbstractTreeGrower STONE_PINE = of(
            "stone_pine", JSConfiguredFeatures.STONE_PINE);

}
