// Stand-in for Minecraft: net.minecraft.core.HolderLookup (registries access handed to save/load and data providers), written from the mod's calls (not Minecraft's code).
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface Provider {
        // the entries and tags of the registry with this key
        @SuppressWarnings({"unchecked", "rawtypes"})
        default <T> HolderGetter<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            return ((Registry<T>) BuiltInRegistries.getOrCreate((ResourceKey) key)).asLookup();
        }
    }
}
