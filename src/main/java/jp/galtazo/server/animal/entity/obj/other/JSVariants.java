/*
 * Registry of cosmetic variants keyed by resource location and kept in registration order. init()
 * must run before lookups, or fromLocation returns NONE for everything. getNextFrom steps through
 * the variants that a list of genes supports, in registry order. It returns NONE after the last
 * one, so repeated calls cycle NONE, first, …, last, NONE. Every built-in variant is non-glowing
 * and does not ignore genders.
 */
package jp.galtazo.server.animal.entity.obj.other;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import jp.galtazo.JSCommon;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;

import net.minecraft.resources.ResourceLocation;

public class JSVariants {

    /**
     * Insertion order is the stepping order used by getNextFrom.
     */
    public static final LinkedHashMap<ResourceLocation, JSVariant> VARIANTS = new LinkedHashMap<>();

    /**
     * Fallback for unknown ids. It is also registered, so a gene can reference it like any other
     * variant.
     */
    public static final JSVariant NONE = new JSVariant(JSCommon.createId("none"), false);

    public static final JSVariant VIVID = new JSVariant(JSCommon.createId("vivid"), false);
    public static final JSVariant ALPINE = new JSVariant(JSCommon.createId("alpine"), false);
    public static final JSVariant FOREST = new JSVariant(JSCommon.createId("forest"), false);
    public static final JSVariant JUNGLE = new JSVariant(JSCommon.createId("jungle"), false);
    public static final JSVariant OCEAN = new JSVariant(JSCommon.createId("ocean"), false);
    public static final JSVariant PASTURE = new JSVariant(JSCommon.createId("pasture"), false);
    public static final JSVariant RAINFOREST = new JSVariant(JSCommon.createId("rainforest"), false);
    public static final JSVariant RIVER = new JSVariant(JSCommon.createId("river"), false);
    public static final JSVariant SAVANNA = new JSVariant(JSCommon.createId("savanna"), false);
    public static final JSVariant STEPPE = new JSVariant(JSCommon.createId("steppe"), false);
    public static final JSVariant TAIGA = new JSVariant(JSCommon.createId("taiga"), false);
    public static final JSVariant TROPICAL = new JSVariant(JSCommon.createId("tropical"), false);
    public static final JSVariant TUNDRA = new JSVariant(JSCommon.createId("tundra"), false);

    public static final JSVariant ARID = new JSVariant(JSCommon.createId("arid"), false);

    public static final JSVariant CHAOS_EFFECT = new JSVariant(JSCommon.createId("chaos_effect"), false);

    public static final JSVariant SPECIAL = new JSVariant(JSCommon.createId("special"), false);

    public static final JSVariant LEGACY = new JSVariant(JSCommon.createId("legacy"), false);

    /**
     * The order of these calls fixes iteration order.
     */
    public static void init() {
        register(NONE);
        register(VIVID);
        register(ALPINE);
        register(FOREST);
        register(JUNGLE);
        register(OCEAN);
        register(PASTURE);
        register(RAINFOREST);
        register(RIVER);
        register(SAVANNA);
        register(STEPPE);
        register(TAIGA);
        register(TROPICAL);
        register(TUNDRA);
        register(ARID);
        register(CHAOS_EFFECT);
        register(SPECIAL);
        register(LEGACY);
    }

    /**
     * The first registration of a location wins. A later variant with the same id is silently
     * ignored.
     */
    public static void register(JSVariant variant) {
        VARIANTS.putIfAbsent(variant.location, variant);
    }

    public static JSVariant fromLocation(String location) {
        // Parses "namespace:path". A malformed string makes ResourceLocation throw instead of
        // falling back to NONE.
        return fromLocation(ResourceLocation.bySeparator(location, ':'));
    }

    public static JSVariant fromLocation(ResourceLocation location) {
        // An unregistered location yields NONE, never null.
        return VARIANTS.getOrDefault(location, NONE);
    }

    /**
     * For example, if the genes reference RIVER and TUNDRA, the list is [RIVER, TUNDRA]. NONE then
     * gives RIVER, RIVER gives TUNDRA, and TUNDRA or any variant outside the list gives NONE. If a
     * gene references NONE, NONE is first in the list and a NONE previous returns NONE again.
     */
    public static JSVariant getNextFrom(ArrayList<JSCosmeticGene> supportedGenes, JSVariant prevVariant) {
        ArrayList<JSVariant> supportedVariants = new ArrayList<>();
        for (JSVariant variant : VARIANTS.values()) {
            if (!isSupported(variant, supportedGenes)) {
                continue;
            }
            supportedVariants.add(variant);
        }
        if (supportedVariants.isEmpty()) {
            return NONE;
        }
        if (prevVariant == NONE) {
            return supportedVariants.getFirst();
        }
        int index = supportedVariants.indexOf(prevVariant);
        if (index == -1 || (index + 1) >= supportedVariants.size()) {
            return NONE;
        }
        return supportedVariants.get(index + 1);
    }

    private static boolean isSupported(JSVariant variant, ArrayList<JSCosmeticGene> supportedGenes) {
        for (JSCosmeticGene gene : supportedGenes) {
            // This compares by identity, so a gene must hold the same instance that was
            // registered.
            if (gene.getVariant() == variant) {
                return true;
            }
        }
        return false;
    }

    /**
     * Immutable variant data. The two-argument constructor leaves ignoreGenders false.
     */
    public static class JSVariant {

        private final boolean shouldGlow;
        private final boolean ignoreGenders;
        private final ResourceLocation location;

        public JSVariant(ResourceLocation location, boolean shouldGlow) {
            this.location = location;
            this.shouldGlow = shouldGlow;
            this.ignoreGenders = false;
        }

        public JSVariant(ResourceLocation location, boolean shouldGlow, boolean ignoreGenders) {
            this.location = location;
            this.shouldGlow = shouldGlow;
            this.ignoreGenders = ignoreGenders;
        }

        public ResourceLocation location() {
            return location;
        }

        public boolean shouldGlow() {
            return shouldGlow;
        }

        /**
         * Full "namespace:path" text of the location.
         */
        public String getName() {
            return location.toString();
        }

        public boolean ignoresGenders() {
            return ignoreGenders;
        }
    }

}
