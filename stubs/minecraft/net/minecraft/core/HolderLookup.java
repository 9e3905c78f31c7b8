// Stand-in for Minecraft: net.minecraft.core.HolderLookup (registries access handed to save/load and data providers), written from the mod's calls (not Minecraft's code).
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface Provider {
        <T> Optional<? extends HolderGetter<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey);
    }
}
