// Stand-in for Minecraft: net.minecraft.util.ByIdMap (id -> value lookup functions), written from the mod's calls (not Minecraft's code).
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public class ByIdMap {
    public enum OutOfBoundsStrategy {
        ZERO, WRAP, CLAMP
    }

    // ids must run 0..n-1 without gaps
    public static <T> IntFunction<T> continuous(ToIntFunction<T> idGetter, T[] values, OutOfBoundsStrategy strategy) {
        // An empty array is accepted here, unlike Minecraft, which throws; the returned function
        // then throws on every lookup, whatever the strategy.
        int n = values.length;
        Object[] byId = new Object[n];
        for (T v : values) {
            int id = idGetter.applyAsInt(v);
            if (id < 0 || id >= n) {
                throw new IllegalArgumentException("Values are not continous, found index " + id + " for value: " + v);
            }
            if (byId[id] != null) {
                throw new IllegalArgumentException("Duplicate entry on id " + id + ": current=" + v + ", previous=" + byId[id]);
            }
            byId[id] = v;
        }
        @SuppressWarnings("unchecked")
        T[] table = (T[]) byId;
        return id -> {
            if (id >= 0 && id < n) {
                return table[id];
            }
            return switch (strategy) {
                case ZERO -> table[0];
                case WRAP -> table[Math.floorMod(id, n)];
                case CLAMP -> table[id < 0 ? 0 : n - 1];
            };
        };
    }
}
