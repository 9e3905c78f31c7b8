// Stand-in for Minecraft: net.minecraft.data.loot.LootTableProvider (data generation of loot tables by sub-providers), written from the mod's calls (not Minecraft's code).
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
                             CompletableFuture<HolderLookup.Provider> registries) {
        this.subProviders = List.copyOf(subProviders);
        this.registries = registries;
    }

    // Runs every sub-provider and gives the tables by key (what the data run writes one file each for).
    public Map<ResourceKey<LootTable>, LootTable> collect() {
        HolderLookup.Provider lookup = registries.join();
        Map<ResourceKey<LootTable>, LootTable> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders)
            entry.provider().apply(lookup).generate((key, builder) -> tables.put(key, builder.build()));
        return tables;
    }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
