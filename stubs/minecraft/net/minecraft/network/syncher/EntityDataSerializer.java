// Stand-in for Minecraft: net.minecraft.network.syncher.EntityDataSerializer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.syncher;

import java.util.function.UnaryOperator;

// The kind of a synced value; copy() keeps stored mutable values (tags) apart from the caller's object.
public interface EntityDataSerializer<T> {
    T copy(T value);

    static <T> EntityDataSerializer<T> of(UnaryOperator<T> copier) {
        return copier::apply;
    }

    static <T> EntityDataSerializer<T> immutable() {
        return value -> value;
    }
}
