// Stand-in for Minecraft: net.minecraft.core.RegistrySetBuilder (data-generation bootstraps, one per registry), written from the mod's calls (not Minecraft's code).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        void run() {
            Registry<T> registry = BuiltInRegistries.getOrCreate(key);
            bootstrap.run(new BootstrapContext<T>() {
                public Holder.Reference<T> register(ResourceKey<T> elementKey, T value) {
                    return registry.register(elementKey, value);
                }

                @SuppressWarnings({"unchecked", "rawtypes"})
                public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                    return ((Registry<S>) BuiltInRegistries.getOrCreate((ResourceKey) registryKey)).asLookup();
                }
            });
        }
    }

    private final List<Entry<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    // runs the bootstraps in order, registering their entries into the registries of BuiltInRegistries
    public HolderLookup.Provider build() {
        for (Entry<?> entry : entries) {
            entry.run();
        }
        return RegistryAccess.BUILT_IN;
    }
}
