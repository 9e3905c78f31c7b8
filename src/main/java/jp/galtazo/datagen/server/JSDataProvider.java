/*
 * Generates data-pack registry content at data-generation time. BUILDER maps each registry key to
 * a bootstrap routine, and the provider writes the entries those routines produce. Each lambda
 * wraps the bootstrap context in JSBootstrap before handing it over.
 */
package jp.galtazo.datagen.server;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.compat.world.JSBootstrap;
import jp.galtazo.server.world.JSBiomeModifiers;
import jp.galtazo.server.world.biome.JSBiomes;
import jp.galtazo.server.world.carver.JSCarvers;
import jp.galtazo.server.world.feature.JSConfiguredFeatures;
import jp.galtazo.server.world.feature.JSPlacedFeatures;
import jp.galtazo.server.world.structure.JSStructures;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Ties the static BUILDER to the pack output and the registry lookups when the provider is
 * constructed.
 */
public class JSDataProvider extends DatapackBuiltinEntriesProvider {
    /**
     * One entry per registry key, except JSStructures, which fills two keys: bootstrap for
     * f_256944_ and bootstrapSet for f_256998_. The Forge biome-modifier key is registered the
     * same way as the vanilla ones.
     */
    public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
		// Configured features
		.m_254916_(Registries.f_256911_, ctx -> JSConfiguredFeatures.bootstrap(new JSBootstrap<>(ctx)))
		// Placed features
		.m_254916_(Registries.f_256988_, ctx -> JSPlacedFeatures.bootstrap(new JSBootstrap<>(ctx)))
		// Biomes
		.m_254916_(Registries.f_256952_, ctx -> JSBiomes.bootstrap(new JSBootstrap<>(ctx)))
        // Structures
		.m_254916_(Registries.f_256944_, ctx -> JSStructures.bootstrap(new JSBootstrap<>(ctx)))
		.m_254916_(Registries.f_256998_, ctx -> JSStructures.bootstrapSet(new JSBootstrap<>(ctx)))
		// Cave Carvers
		.m_254916_(Registries.f_257003_, ctx -> JSCarvers.bootstrap(new JSBootstrap<>(ctx)))
		// Biome Modifiers
		.m_254916_(ForgeRegistries.Keys.BIOME_MODIFIERS, ctx -> JSBiomeModifiers.bootstrap(new JSBootstrap<>(ctx)));

    public JSDataProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // Only entries whose keys are in the "galtazo" namespace are written.
        super(output, registries, BUILDER, Set.of("galtazo"));
    }
}
