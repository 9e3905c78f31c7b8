// Stand-in for Minecraft: net.minecraft.util.StringRepresentable (values with a serialized name; enum codec by name), written from the mod's calls (not Minecraft's code).
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    // writes an enum value as its serialized name
    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final Map<String, E> byName = new HashMap<>();

        public EnumCodec(E[] values) {
            for (E e : values) {
                byName.put(e.getSerializedName(), e);
            }
        }

        public E byName(String name) {
            return name == null ? null : byName.get(name);
        }

        public E byName(String name, E fallback) {
            E e = byName(name);
            return e != null ? e : fallback;
        }

        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E input) {
            return DataResult.success(ops.createString(input.getSerializedName()));
        }

        /**
         * Reads names only; Minecraft's enum codec also accepts the ordinal when the ops are
         * compressed.
         */
        public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(s -> {
                E e = byName(s);
                return e != null ? DataResult.success(e) : DataResult.error(() -> "Unknown element name: " + s);
            });
        }
    }
}
