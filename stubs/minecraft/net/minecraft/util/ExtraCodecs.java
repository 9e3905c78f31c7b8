// Stand-in for Minecraft: net.minecraft.util.ExtraCodecs (checked codecs of basic values), written from the mod's calls (not Minecraft's code).
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class ExtraCodecs {
    public static final Codec<String> NON_EMPTY_STRING = Codec.STRING.validate(s -> s.isEmpty() ? DataResult.error(() -> "Expected non-empty string") : DataResult.success(s));
    public static final Codec<Integer> NON_NEGATIVE_INT = intRange(0, Integer.MAX_VALUE);
    /**
     * Accepts positive infinity, which Minecraft's version rejects because it caps the range at
     * Float.MAX_VALUE.
     */
    public static final Codec<Float> POSITIVE_FLOAT = Codec.FLOAT.validate(f -> f > 0.0F ? DataResult.success(f) : DataResult.error(() -> "Value must be positive: " + f));

    public static Codec<Integer> intRange(int min, int max) {
        return Codec.INT.validate(i -> i >= min && i <= max ? DataResult.success(i) : DataResult.error(() -> "Value must be within range [" + min + ";" + max + "]: " + i));
    }
}
