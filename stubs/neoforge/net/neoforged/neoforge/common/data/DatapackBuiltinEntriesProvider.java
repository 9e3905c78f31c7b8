// Stand-in for NeoForge: net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Data generation: the registry entries the builder's bootstrap methods create, for the given mod ids.
public class DatapackBuiltinEntriesProvider implements net.minecraft.data.DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.builder = builder;
        this.modIds = modIds;
    }

    // Runs the bootstraps and gives, per registry, the ids of the entries of this provider's mod ids (what the
    // data run writes one file each for).
    public Map<ResourceKey<? extends Registry<?>>, List<ResourceLocation>> collect() {
        builder.build();
        Map<ResourceKey<? extends Registry<?>>, List<ResourceLocation>> entries = new LinkedHashMap<>();
        for (ResourceKey<? extends Registry<?>> key : builder.registryKeys()) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            Registry<?> registry = BuiltInRegistries.getOrCreate((ResourceKey) key);
            entries.put(key, registry.keySet().stream().filter(id -> modIds.contains(id.getNamespace())).toList());
        }
        return entries;
    }
}
