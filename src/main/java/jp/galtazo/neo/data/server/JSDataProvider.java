/*
 * Writes datapack registry entries for the "galtazo" namespace: features, biomes, structures,
 * structure sets, jukebox songs, carvers and biome modifiers. A static RegistrySetBuilder pairs
 * each registry key with the bootstrap method that registers that registry's entries, and the
 * provider builds the set against the given lookup and writes the results out as JSON.
 */
package jp.galtazo.neo.data.server;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.neo.server.world.JSBiomeModifiers;
import jp.galtazo.server.sound.JSSounds;
import jp.galtazo.server.world.biome.JSBiomes;
import jp.galtazo.server.world.carver.JSCarvers;
import jp.galtazo.server.world.feature.JSConfiguredFeatures;
import jp.galtazo.server.world.feature.JSPlacedFeatures;
import jp.galtazo.server.world.structure.JSStructures;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class JSDataProvider extends DatapackBuiltinEntriesProvider {
    /**
     * Each add() ties one registry to one bootstrap method, and each registry key appears only
     * once here.
     */
    public static final RegistrySetBuilder BUILDER =
            new RegistrySetBuilder()
                    .add(Registries.CONFIGURED_FEATURE, JSConfiguredFeatures::bootstrap)
                    .add(Registries.PLACED_FEATURE, JSPlacedFeatures::bootstrap)
                    .add(Registries.BIOME, JSBiomes::bootstrap)
                    .add(Registries.STRUCTURE, JSStructures::bootstrap)
                    .add(Registries.STRUCTURE_SET, JSStructures::bootstrapSet)
                    .add(Registries.JUKEBOX_SONG, JSSounds::bootstrap)
                    .add(Registries.CONFIGURED_CARVER, JSCarvers::bootstrap)
                    .add(NeoForgeRegistries.Keys.BIOME_MODIFIERS, JSBiomeModifiers::bootstrap);

    public JSDataProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // Only entries in the "galtazo" namespace are written, so vanilla entries in the
        // lookup are not dumped.
        super(output, registries, BUILDER, Set.of("galtazo"));
    }
}
