// Stand-in for NeoForge: net.neoforged.neoforge.common.data.AdvancementProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common.data;

import java.util.function.Consumer;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;

public class AdvancementProvider implements net.minecraft.data.DataProvider {
    private final net.minecraft.data.PackOutput output;
    private final java.util.concurrent.CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final java.util.List<AdvancementGenerator> subProviders;

    // Data generation: the advancements the generators build, saved under the pack output.
    public AdvancementProvider(net.minecraft.data.PackOutput output, java.util.concurrent.CompletableFuture<HolderLookup.Provider> registries,
                               ExistingFileHelper existingFileHelper, java.util.List<AdvancementGenerator> subProviders) {
        this.output = output;
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.subProviders = java.util.List.copyOf(subProviders);
    }

    // Runs every generator and gives the advancements they save, by id (what the data run writes one file each
    // for); an id saved twice is refused.
    public java.util.Map<net.minecraft.resources.ResourceLocation, AdvancementHolder> collect() {
        HolderLookup.Provider lookup = registries.join();
        java.util.Map<net.minecraft.resources.ResourceLocation, AdvancementHolder> saved = new java.util.LinkedHashMap<>();
        for (AdvancementGenerator generator : subProviders) {
            generator.generate(lookup, holder -> {
                if (saved.putIfAbsent(holder.id(), holder) != null)
                    throw new IllegalStateException("Duplicate advancement " + holder.id());
            }, existingFileHelper);
        }
        return saved;
    }

    // Data generation: hands every advancement it builds to the saver.
    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper);
    }
}
