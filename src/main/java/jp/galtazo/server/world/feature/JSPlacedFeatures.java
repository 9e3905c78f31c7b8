/*
 * Registers the mod's placed features while the data-generation bootstrap runs. Each one pairs a
 * configured feature, fetched from the configured-feature lookup, with an ordered list of
 * placement modifiers that the world generator applies from first to last. bootstrap stores the
 * context and that lookup in static fields, and the private register helpers read them, so the
 * helpers only work after bootstrap has assigned them. For every era it also builds fossil and
 * marine ore placements and records their keys in ERA_KEYS.
 */
package jp.galtazo.server.world.feature;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.server.generic.obj.Era;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.features.TreeFeatures;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter;

public class JSPlacedFeatures {

    /**
     * Assigned at the start of each bootstrap call and read by the list overload of register;
     * while it is still null, calling register throws a NullPointerException.
     */
    private static BootstrapContext<PlacedFeature> currentContext;
    /**
     * Lookup for the configured-feature registry, assigned in bootstrap and used by registerPlant
     * and most registrations; getOrThrow on it throws when a configured key has no entry.
     */
    private static HolderGetter<ConfiguredFeature<?, ?>> cfg;

    public static final ResourceKey<PlacedFeature> GEISER_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, JSCommon.createId("geiser"));
    public static final ResourceKey<PlacedFeature> DEAD_TREE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, JSCommon.createId("dead_tree"));
    public static final ResourceKey<PlacedFeature> BURNT_TREE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, JSCommon.createId("burnt_tree"));
    public static final ResourceKey<PlacedFeature> BOULDER_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, JSCommon.createId("boulder"));
    public static final ResourceKey<PlacedFeature> B_FOREST_BOULDER_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, JSCommon.createId("b_forest_boulder"));
    public static final ResourceKey<PlacedFeature> RAVINE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, JSCommon.createId("ravine"));


    /**
     * Filled only inside bootstrap, so it is empty before bootstrap runs. Each era maps to a
     * (fossil, marine) pair of placed keys, with EMPTY standing in for an ore the era lacks, so
     * neither side of a pair is null.
     */
    public static final HashMap<Era, Pair<ResourceKey<PlacedFeature>, ResourceKey<PlacedFeature>>> ERA_KEYS = new HashMap<>();

    public static final ResourceKey<PlacedFeature> EMPTY = createKey("empty");
    public static final ResourceKey<PlacedFeature> HELICONIA = createKey("heliconia");
    public static final ResourceKey<PlacedFeature> ROYAL_FERN = createKey("royal_fern");
    public static final ResourceKey<PlacedFeature> WEST_INDIAN_LILAC = createKey("west_indian_lilac");
    public static final ResourceKey<PlacedFeature> SWISS_CHEESE_PLANT = createKey("swiss_cheese_plant");
    public static final ResourceKey<PlacedFeature> SHALE = createKey("shale");
    public static final ResourceKey<PlacedFeature> RHYOLITE = createKey("rhyolite");
    public static final ResourceKey<PlacedFeature> ELEPHANT_GRASS = createKey("elephant_grass");
    public static final ResourceKey<PlacedFeature> REDWOOD = createKey("redwood");
    public static final ResourceKey<PlacedFeature> SPARSE_TAIGA = createKey("sparse_taiga");

    /**
     * The two statics are assigned before any registration because registerPlant and register read
     * them.
     */
    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        currentContext = context;
        cfg = context.lookup(Registries.CONFIGURED_FEATURE);

        //PLACED FEATURES
        context.register(GEISER_PLACED, new PlacedFeature(
                cfg.getOrThrow(JSConfiguredFeatures.GEISER_CONFIG),
                List.of(
                        RarityFilter.onAverageOnceEvery(5),
                        CountPlacement.of(1),
                        InSquarePlacement.spread(),
                        PlacementUtils.HEIGHTMAP_WORLD_SURFACE,
                        BiomeFilter.biome()
                )
        ));

        // RarityFilter lets a chunk through with a chance of 1 in 5, and then CountPlacement makes
        // 2 attempts, so there are about 0.4 dead trees per chunk on average. The rarity filter
        // comes first so that rejected chunks produce no positions at all.
        context.register(DEAD_TREE_PLACED, new PlacedFeature(
                cfg.getOrThrow(JSConfiguredFeatures.DEAD_TREE_CONFIG),
                List.of(
                        RarityFilter.onAverageOnceEvery(5),
                        CountPlacement.of(2),
                        InSquarePlacement.spread(),
                        PlacementUtils.HEIGHTMAP_WORLD_SURFACE,
                        BiomeFilter.biome()
                )
        ));

        // With no rarity filter, every chunk gets 6 attempts. The no-leaves heightmap puts
        // positions under tree canopies on the ground, and BurntTreeFeature queries the same
        // heightmap again.
        context.register(BURNT_TREE_PLACED, new PlacedFeature(
                cfg.getOrThrow(JSConfiguredFeatures.BURNT_TREE_CONFIG),
                List.of(
                        CountPlacement.of(6),
                        InSquarePlacement.spread(),
                        HeightmapPlacement.onHeightmap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES),
                        BiomeFilter.biome()
                )
        ));

        // A 1-in-4 chunk chance times 2 attempts gives about 0.5 boulders per chunk; the
        // burnt-forest boulder below uses the same numbers.
        context.register(BOULDER_PLACED, new PlacedFeature(
                cfg.getOrThrow(JSConfiguredFeatures.BOULDER_CONFIG),
                List.of(
                        RarityFilter.onAverageOnceEvery(4),
                        CountPlacement.of(2),
                        InSquarePlacement.spread(),
                        PlacementUtils.HEIGHTMAP_WORLD_SURFACE,
                        BiomeFilter.biome()
                )
        ));
        context.register(B_FOREST_BOULDER_PLACED, new PlacedFeature(
                cfg.getOrThrow(JSConfiguredFeatures.B_FOREST_BOULDER_CONFIG),
                List.of(
                        RarityFilter.onAverageOnceEvery(4),
                        CountPlacement.of(2),
                        InSquarePlacement.spread(),
                        PlacementUtils.HEIGHTMAP_WORLD_SURFACE,
                        BiomeFilter.biome()
                )
        ));
        // One attempt in every chunk, placed on the WORLD_SURFACE heightmap.
        context.register(RAVINE_PLACED, new PlacedFeature(
                cfg.getOrThrow(JSConfiguredFeatures.RAVINE),
                List.of(
                         CountPlacement.of(1),
                        InSquarePlacement.spread(),
                        HeightmapPlacement.onHeightmap(Heightmap.Types.WORLD_SURFACE),
                        BiomeFilter.biome()
                )
        ));

        // Each plant gets one attempt in about half of all chunks; see registerPlant.
        registerPlant(HELICONIA, JSConfiguredFeatures.HELICONIA, 2);
        registerPlant(ROYAL_FERN, JSConfiguredFeatures.ROYAL_FERN, 2);
        registerPlant(WEST_INDIAN_LILAC, JSConfiguredFeatures.WEST_INDIAN_LILAC, 2);
        registerPlant(SWISS_CHEESE_PLANT, JSConfiguredFeatures.SWISS_CHEESE_PLANT, 2);

        // Depends on JSConfiguredFeatures.ERA_KEYS already holding its entries; an era whose
        // flagged ore key is missing from the registry makes getOrThrow throw and stops the
        // bootstrap.
        JSConfiguredFeatures.ERA_KEYS.forEach((era, keyPair) -> {
            ResourceKey<ConfiguredFeature<?, ?>> oreKey = keyPair.getFirst();
            ResourceKey<ConfiguredFeature<?, ?>> marineKey = keyPair.getSecond();
            ResourceKey<PlacedFeature> fossilPlaced = null;
            ResourceKey<PlacedFeature> marinePlaced = null;
            // The fossil ore gets maxOres attempts per chunk, each at a uniformly random height
            // between the era's yMin and yMax.
            if (era.isHasFossilOre()) {
                fossilPlaced = createKey(era.getEraName() + "_fossil_placed");
                register(fossilPlaced, cfg.getOrThrow(oreKey), List.of(CountPlacement.of(era.getGenerationSettings().maxOres()), InSquarePlacement.spread(), HeightRangePlacement.uniform(VerticalAnchor.absolute(era.getGenerationSettings().yMin()),
                        VerticalAnchor.absolute(era.getGenerationSettings().yMax())), BiomeFilter.biome()));
            }
            // The marine ore uses the same count and height band as the fossil ore, but takes the
            // second configured key of the pair.
            if (era.isHasMarineOre()) {
                marinePlaced = createKey(era.getEraName() + "_marine_placed");
                register(marinePlaced, cfg.getOrThrow(marineKey), List.of(CountPlacement.of(era.getGenerationSettings().maxOres()), InSquarePlacement.spread(), HeightRangePlacement.uniform(VerticalAnchor.absolute(era.getGenerationSettings().yMin()),
                        VerticalAnchor.absolute(era.getGenerationSettings().yMax())), BiomeFilter.biome()));
            }
            // put replaces any earlier pair for the same era, so running bootstrap again
            // overwrites the entries rather than adding to them.
            ERA_KEYS.put(era, Pair.of(fossilPlaced == null ? EMPTY : fossilPlaced, marinePlaced == null ? EMPTY : marinePlaced));

        });

        // Goes through context.lookup again instead of cfg, but reads the same configured-feature
        // registry.
        var shale = context.lookup(Registries.CONFIGURED_FEATURE).getOrThrow(JSConfiguredFeatures.SHALE);
        var rhyolite = context.lookup(Registries.CONFIGURED_FEATURE).getOrThrow(JSConfiguredFeatures.RHYOLITE);

        // Shale gets 10 attempts per chunk, uniform in height from the world's bottom up to y=128;
        // rhyolite below uses the same placement.
        context.register(SHALE, new PlacedFeature(shale,
                List.of(
                        CountPlacement.of(10),
                        InSquarePlacement.spread(),
                        HeightRangePlacement.uniform(VerticalAnchor.bottom(), VerticalAnchor.absolute(128)),
                        BiomeFilter.biome()
                )
        ));
        context.register(RHYOLITE, new PlacedFeature(rhyolite,
                List.of(
                        CountPlacement.of(10),
                        InSquarePlacement.spread(),
                        HeightRangePlacement.uniform(VerticalAnchor.bottom(), VerticalAnchor.absolute(128)),
                        BiomeFilter.biome()
                )
        ));


        // A 1-in-2 chunk chance with 64 attempts gives about 32 attempts per chunk on average,
        // placed on the motion-blocking heightmap.
        register(ELEPHANT_GRASS, cfg.getOrThrow(JSConfiguredFeatures.ELEPHANT_GRASS), RarityFilter.onAverageOnceEvery(2), CountPlacement.of(64), InSquarePlacement.spread(), PlacementUtils.HEIGHTMAP, BiomeFilter.biome());



        // The SurfaceWaterDepthFilter with a maximum depth of 0 drops columns whose surface lies
        // under water.
        context.register(REDWOOD, new PlacedFeature(cfg.getOrThrow(JSConfiguredFeatures.REDWOOD), List.of(
                CountPlacement.of(2),
                InSquarePlacement.spread(),
                SurfaceWaterDepthFilter.forMaxDepth(0),
                PlacementUtils.HEIGHTMAP_WORLD_SURFACE,
                BiomeFilter.biome())));

        // Reuses the vanilla spruce configured feature, with one attempt per chunk on dry land.
        context.register(SPARSE_TAIGA, new PlacedFeature(cfg.getOrThrow(TreeFeatures.SPRUCE), List.of(
                CountPlacement.of(1),
                InSquarePlacement.spread(),
                SurfaceWaterDepthFilter.forMaxDepth(0),
                PlacementUtils.HEIGHTMAP_WORLD_SURFACE,
                BiomeFilter.biome())));

    }

    /**
     * Keys built here use the fixed namespace "galtazo".
     */
    private static ResourceKey<PlacedFeature> createKey(String name) {
        // The fixed constants at the top of the class go through JSCommon.createId instead.
        return ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("galtazo", name));
    }

    /**
     * List.copyOf gives an unmodifiable list and throws on a null element.
     */
    private static void register(ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> configuration, List<PlacementModifier> modifiers) {
        currentContext.register(key, new PlacedFeature(configuration, List.copyOf(modifiers)));
    }
    /**
     * chance is the average number of chunks per attempt. With 2, about half of all chunks get one
     * try, because no CountPlacement is added.
     */
    private static void registerPlant(ResourceKey<PlacedFeature> resourceKey, ResourceKey<ConfiguredFeature<?, ?>> configuredKey, int chance) {
        register(resourceKey, cfg.getOrThrow(configuredKey), RarityFilter.onAverageOnceEvery(chance), InSquarePlacement.spread(), PlacementUtils.HEIGHTMAP, BiomeFilter.biome());
    }

    private static void register(ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> configuration, PlacementModifier ... modifiers) {
        // The varargs overload simply wraps the array with List.of and hands it to the list
        // overload.
        register(key, configuration, List.of(modifiers));
    }
}
