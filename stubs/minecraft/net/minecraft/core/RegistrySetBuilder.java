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

                // A key that no registry entry has yet (a vanilla data-pack entry, which the stand-in
                // does not carry) gives an unbound reference, which only fails when its value is read.
                @SuppressWarnings({"unchecked", "rawtypes"})
                public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                    HolderGetter<S> entries = ((Registry<S>) BuiltInRegistries.getOrCreate((ResourceKey) registryKey)).asLookup();
                    return new HolderGetter<S>() {
                        public java.util.Optional<Holder.Reference<S>> get(ResourceKey<S> elementKey) {
                            return java.util.Optional.of(entries.get(elementKey).orElseGet(() -> new Holder.Reference<>(elementKey, null)));
                        }

                        public java.util.Optional<HolderSet.Named<S>> get(net.minecraft.tags.TagKey<S> tag) {
                            return entries.get(tag);
                        }
                    };
                }
            });
        }
    }

    private final List<Entry<?>> entries = new ArrayList<>();
    // the bootstraps register into the shared registries, so they run once
    private boolean built;

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    // runs the bootstraps in order, registering their entries into the registries of BuiltInRegistries
    public synchronized HolderLookup.Provider build() {
        if (!built) {
            built = true;
            for (Entry<?> entry : entries) {
                entry.run();
            }
        }
        return RegistryAccess.BUILT_IN;
    }

    // the registries that have a bootstrap here, in order
    public List<ResourceKey<? extends Registry<?>>> registryKeys() {
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>();
        for (Entry<?> entry : entries) {
            keys.add(entry.key());
        }
        return keys;
    }
}
