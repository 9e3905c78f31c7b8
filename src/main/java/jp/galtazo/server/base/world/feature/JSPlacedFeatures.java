/*
 * Turns the configured features into placed features. bootstrap looks up each configured feature
 * by its key in JSConfiguredFeatures and registers it with a list of placement modifiers, then
 * lets the V1, V2 and V4 sets add theirs to the same context. The modifiers run in list order,
 * each filtering or multiplying candidate positions in a chunk. The closing BiomeFilter drops
 * positions whose biome does not list the feature.
 */
package jp.galtazo.server.base.world.feature;

import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.server.v1.world.feature.JSV1PlacedFeatures;
import jp.galtazo.server.v2.world.feature.JSV2PlacedFeatures;
import jp.galtazo.server.v4.world.feature.JSV4PlacedFeatures;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public class JSPlacedFeatures
{
	public static final ResourceKey<PlacedFeature> GEISER_PLACED = ResourceKey
			.create(Registries.PLACED_FEATURE, JSCommon.createId("geiser"));

	public static final ResourceKey<PlacedFeature> DEAD_TREE_PLACED = ResourceKey.create(
			Registries.PLACED_FEATURE, JSCommon.createId("dead_tree"));

	public static final ResourceKey<PlacedFeature> BURNT_TREE_PLACED = ResourceKey.create(
			Registries.PLACED_FEATURE, JSCommon.createId("burnt_tree"));
	
	public static final ResourceKey<PlacedFeature> BOULDER_PLACED = ResourceKey.create(
			Registries.PLACED_FEATURE, JSCommon.createId("boulder"));
	
	public static final ResourceKey<PlacedFeature> B_FOREST_BOULDER_PLACED = ResourceKey.create(
			Registries.PLACED_FEATURE, JSCommon.createId("b_forest_boulder"));

	public static void bootstrap(BootstrapContext<PlacedFeature> context)
	{
		// getOrThrow fails when a key is absent, so the configured features must already be
		// registered in the lookup for these entries to resolve.
		HolderGetter<ConfiguredFeature<?, ?>> lookup =
				context.lookup(Registries.CONFIGURED_FEATURE);

		// A chunk passes the rarity check with a 1 in 5 chance and then yields one position. Its x
		// and z are spread randomly inside the chunk and its y is set to the world surface. That
		// averages about 0.2 geisers per chunk.
		context.register(GEISER_PLACED, new PlacedFeature(
				lookup.getOrThrow(JSConfiguredFeatures.GEISER_CONFIG),
				List.of(RarityFilter.onAverageOnceEvery(5), CountPlacement.of(1),
						InSquarePlacement.spread(), PlacementUtils.HEIGHTMAP_WORLD_SURFACE,
						BiomeFilter.biome())));

		// This uses the same chain as the geiser with a count of 2, so a chunk passing the 1 in 5
		// check tries two trees, an average of 0.4 per chunk.
		context.register(DEAD_TREE_PLACED,
				new PlacedFeature(lookup.getOrThrow(JSConfiguredFeatures.DEAD_TREE_CONFIG),
						List.of(RarityFilter.onAverageOnceEvery(5), CountPlacement.of(2),
								InSquarePlacement.spread(),
								PlacementUtils.HEIGHTMAP_WORLD_SURFACE, BiomeFilter.biome())));

		// With no rarity filter, every chunk tries six burnt trees. Their height comes from
		// MOTION_BLOCKING_NO_LEAVES, which ignores leaves, so the trees are placed on ground below
		// any canopy rather than on top of it.
		context.register(BURNT_TREE_PLACED,
				new PlacedFeature(lookup.getOrThrow(JSConfiguredFeatures.BURNT_TREE_CONFIG),
						List.of(CountPlacement.of(6), InSquarePlacement.spread(),
								HeightmapPlacement
										.onHeightmap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES),
								BiomeFilter.biome())));

		// One chunk in four on average, with two attempts in each, gives about 0.5 boulders per
		// chunk.
		context.register(BOULDER_PLACED,
				new PlacedFeature(lookup.getOrThrow(JSConfiguredFeatures.BOULDER_CONFIG), List.of(
						RarityFilter.onAverageOnceEvery(4), CountPlacement.of(2),
						InSquarePlacement.spread(), PlacementUtils.HEIGHTMAP_WORLD_SURFACE,
						BiomeFilter.biome())));
		
		// This uses the same rarity, count and height chain as BOULDER_PLACED, but for the
		// burnt-forest boulder feature.
		context.register(B_FOREST_BOULDER_PLACED,
				new PlacedFeature(lookup.getOrThrow(JSConfiguredFeatures.B_FOREST_BOULDER_CONFIG),
						List.of(
				RarityFilter.onAverageOnceEvery(4), CountPlacement.of(2), InSquarePlacement.spread(),
				PlacementUtils.HEIGHTMAP_WORLD_SURFACE, BiomeFilter.biome())));
		
		// The versioned placed features register into the same context, so the configured features
		// they reference must exist in the lookup as well.
		JSV1PlacedFeatures.bootstrap(context);
		JSV2PlacedFeatures.bootstrap(context);
		JSV4PlacedFeatures.bootstrap(context);
	}
}
