// Stand-in for Minecraft: net.minecraft.core.Holder (direct and registry-reference holders), written from the mod's calls (not Minecraft's code).
package net.minecraft.core;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    boolean isBound();

    Optional<ResourceKey<T>> unwrapKey();

    boolean is(TagKey<T> tag);

    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(k -> k == key).orElse(false);
    }

    default boolean is(Holder<T> other) {
        if (this == other) {
            return true;
        }
        Optional<ResourceKey<T>> k = other.unwrapKey();
        return k.isPresent() ? is(k.get()) : isBound() && other.isBound() && value() == other.value();
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    // a holder of a value outside any registry
    record Direct<T>(T value) implements Holder<T> {
        public boolean isBound() {
            return true;
        }

        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.empty();
        }

        public boolean is(TagKey<T> tag) {
            return false;
        }
    }

    // a holder of a registry entry: key known at creation, value bound at registration, tags bound by the registry
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        public T value() {
            if (value == null) {
                throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
            }
            return value;
        }

        public boolean isBound() {
            return value != null;
        }

        /**
         * Adds one tag to those already held, whereas Minecraft's bindTags replaces the whole set
         * at once.
         */
        public void bindTag(TagKey<T> tag) {
            tags.add(tag);
        }

        public Set<TagKey<T>> tags() {
            return tags;
        }

        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        /**
         * An entry whose tags were never bound answers false here, where Minecraft throws.
         */
        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
