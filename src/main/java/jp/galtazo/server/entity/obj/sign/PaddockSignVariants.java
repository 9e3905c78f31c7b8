/*
 * Ordered registry of island entries keyed by "namespace:name", used as the island of both sign
 * kinds. get falls back to ISLA_NUBLAR, and getNext and getPrevious step through insertion order
 * with wrap-around.
 */
package jp.galtazo.server.entity.obj.sign;

import java.util.LinkedHashMap;

public class PaddockSignVariants {

    private static final LinkedHashMap<String, PaddockSignVariant> ISLANDS = new LinkedHashMap<>();

    public static final PaddockSignVariant ISLA_NUBLAR = PaddockSignVariants.registerInternal("nublar");
    public static final PaddockSignVariant ISLA_SORNA = PaddockSignVariants.registerInternal("sorna");

    private static PaddockSignVariant registerInternal(String name) {
        return PaddockSignVariants.register("galtazo", name);
    }

    public static PaddockSignVariant register(String id, String name) {
        PaddockSignVariant variant = new PaddockSignVariant(id, name);
        ISLANDS.put(id + ":" + name, variant);
        return variant;
    }

    /**
     * Returns the entry after the match. If the match is last, or current is not registered, the
     * loop finishes and the first entry is returned. With the two built-ins, NUBLAR gives SORNA
     * and SORNA wraps to NUBLAR.
     */
    public static PaddockSignVariant getNext(PaddockSignVariant current) {
        if (ISLANDS.isEmpty()) {
            throw new IllegalStateException("No paddock sign variants registered");
        }

        boolean returnNext = false;

        for (PaddockSignVariant variant : ISLANDS.values()) {
            if (returnNext) {
                return variant;
            }
            if (variant.equals(current)) {
                returnNext = true;
            }
        }

        return ISLANDS.values().iterator().next();
    }

    public static PaddockSignVariant get(String id) {
        return ISLANDS.getOrDefault(id, PaddockSignVariants.ISLA_NUBLAR);
    }

    /**
     * Returns the entry before the match; the first entry has none and wraps to the last. With the
     * built-ins, NUBLAR gives SORNA and SORNA gives NUBLAR.
     */
    public static PaddockSignVariant getPrevious(PaddockSignVariant current) {
        if (ISLANDS.isEmpty()) {
            throw new IllegalStateException("No paddock sign variants registered");
        }

        PaddockSignVariant previous = null;
        for (PaddockSignVariant variant : ISLANDS.values()) {
            if (variant.equals(current)) {
                // Keeping the right operand in reduce leaves the last value of the ordered stream.
                return previous != null ? previous : ISLANDS.values()
                        .stream().reduce((a, b) -> b) // get the last element
                        .orElseThrow();
            }
            previous = variant;
        }

        // If current wasn't found, return last element
        return ISLANDS.values()
                .stream().reduce((a, b) -> b)
                .orElseThrow();
    }

    public static LinkedHashMap<String, PaddockSignVariant> getISLANDS() {
        return ISLANDS;
    }

    public record PaddockSignVariant(String modID, String name) {
    }

}
