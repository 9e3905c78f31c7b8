// Stand-in for Minecraft: net.minecraft.core.RegistryAccess (access to registries by key), written from the mod's calls (not Minecraft's code).
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    // the registries of BuiltInRegistries (built-in and data-driven ones alike)
    RegistryAccess BUILT_IN = new RegistryAccess() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            return Optional.ofNullable((Registry<E>) BuiltInRegistries.byKey((ResourceKey) key));
        }
    };

    // no registries at all
    RegistryAccess EMPTY = new RegistryAccess() {
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            return Optional.empty();
        }
    };

    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
}
