// Stand-in for NeoForge: net.neoforged.neoforge.common.data.AdvancementProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common.data;

import java.util.function.Consumer;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;

public class AdvancementProvider {
    // Data generation: hands every advancement it builds to the saver.
    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper);
    }
}
