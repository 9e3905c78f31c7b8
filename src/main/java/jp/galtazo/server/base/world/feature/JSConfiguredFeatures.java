/*
 * Defines resource keys for five configured features. bootstrap binds each key to its feature from
 * JSFeatures with the empty NoneFeatureConfiguration, then hands the same context to the V1, V2
 * and V4 configured-feature bootstraps. JSPlacedFeatures resolves these keys with getOrThrow, so
 * each placed feature can only be built once its configured feature is in the registry.
 */
package jp.galtazo.server.base.world.feature;

import jp.galtazo.JSCommon;
import jp.galtazo.server.v1.world.feature.JSV1ConfiguredFeatures;
import jp.galtazo.server.v2.world.feature.JSV2ConfiguredFeatures;
import jp.galtazo.server.v4.world.feature.JSV4ConfiguredFeatures;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class JSConfiguredFeatures
{
	public static final ResourceKey<ConfiguredFeature<?, ?>> GEISER_CONFIG = ResourceKey
			.create(Registries.CONFIGURED_FEATURE, JSCommon.createId("geiser"));

	public static final ResourceKey<ConfiguredFeature<?, ?>> DEAD_TREE_CONFIG = ResourceKey
			.create(Registries.CONFIGURED_FEATURE, JSCommon.createId("dead_tree"));

	public static final ResourceKey<ConfiguredFeature<?, ?>> BURNT_TREE_CONFIG = ResourceKey
			.create(Registries.CONFIGURED_FEATURE, JSCommon.createId("burnt_tree"));
	
	public static final ResourceKey<ConfiguredFeature<?, ?>> BOULDER_CONFIG = ResourceKey
			.create(Registries.CONFIGURED_FEATURE, JSCommon.createId("boulder"));

	public static final ResourceKey<ConfiguredFeature<?, ?>> B_FOREST_BOULDER_CONFIG = ResourceKey
			.create(Registries.CONFIGURED_FEATURE, JSCommon.createId("b_forest_boulder"));

	/**
	 * Each entry calls get() on a JSFeatures supplier, so those features must be resolvable by the
	 * time this bootstrap runs.
	 */
	public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context)
	{
		// Raw ConfiguredFeature and the cast to Feature let a wildcard-typed Feature be paired
		// with NoneFeatureConfiguration without a generic mismatch.
		context.register(GEISER_CONFIG,
				new ConfiguredFeature((Feature) JSFeatures.GEISER.get(), NoneFeatureConfiguration.INSTANCE));

		context.register(DEAD_TREE_CONFIG,
				new ConfiguredFeature((Feature) JSFeatures.DEAD_TREE.get(), NoneFeatureConfiguration.INSTANCE));

		context.register(BURNT_TREE_CONFIG,
				new ConfiguredFeature((Feature) JSFeatures.BURNT_TREE.get(), NoneFeatureConfiguration.INSTANCE));
		
		context.register(BOULDER_CONFIG,
				new ConfiguredFeature((Feature) JSFeatures.BOULDER.get(), NoneFeatureConfiguration.INSTANCE));
		
		context.register(B_FOREST_BOULDER_CONFIG, new ConfiguredFeature(
				(Feature) JSFeatures.BURNT_FOREST_BOULDER.get(), NoneFeatureConfiguration.INSTANCE));

		// The versioned configured features register into the same context after the base entries
		// above.
		JSV1ConfiguredFeatures.bootstrap(context);
		JSV2ConfiguredFeatures.bootstrap(context);
		JSV4ConfiguredFeatures.bootstrap(context);
	}
}
