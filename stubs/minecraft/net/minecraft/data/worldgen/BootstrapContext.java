// Stand-in for Minecraft: net.minecraft.data.worldgen.BootstrapContext, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

// What a data-generation bootstrap writes its entries into: register adds one entry of the registry being built,
// lookup reads entries (or tags) of that or another registry.
public interface BootstrapContext<T> {
    Holder.Reference<T> register(ResourceKey<T> key, T value);

    <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey);
}
