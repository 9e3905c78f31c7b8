/*
 * Builds placed-feature entries during data bootstrap, starting with redwood trees under the
 * galtazo namespace. bootstrap stores the context and the configured-feature lookup in static
 * fields. The private register and registerPlant helpers read those fields, so they work only
 * after bootstrap has set them. The redwood entry itself is registered straight through the
 * context.
 */
package jp.galtazo.server.v4.world.feature;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter;

public class JSV4PlacedFeatures {

    /**
     * Set only by bootstrap; null before it, which makes the helper methods fail.
     */
    private static BootstrapContext<PlacedFeature> currentContext;
    private static HolderGetter<ConfiguredFeature<?, ?>> cfg;

    //Trees
    public static final ResourceKey<PlacedFeature> REDWOOD = createKey("redwood");

    /**
     * Redwood gets one placement attempt per chunk, moved to a random column inside the chunk. The
     * attempt is dropped if any water lies above the ground. It then lands on the ocean-floor
     * heightmap and is kept only if the biome lists this feature.
     */
    public static void bootstrap(BootstrapContext<PlacedFeature> context) {

        currentContext = context;
        cfg = context.lookup(Registries.CONFIGURED_FEATURE);

        //Trees
        context.register(REDWOOD,
                new PlacedFeature(
                        cfg.getOrThrow(JSV4ConfiguredFeatures.REDWOOD),
                        List.of(CountPlacement.of(1),
                                InSquarePlacement.spread(), //Evens out the Count to all near by 16x16
                                SurfaceWaterDepthFilter.forMaxDepth(0), //Skips positions covered by water
                                PlacementUtils.HEIGHTMAP_OCEAN_FLOOR,
                                BiomeFilter.biome()
                        )));
    }

    /**
     * Builds a placed-feature registry key in the galtazo namespace, for example "redwood" becomes
     * galtazo:redwood.
     */
    private static ResourceKey<PlacedFeature> createKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE,
                ResourceLocation.fromNamespaceAndPath("galtazo", name));
    }

    /**
     * List.copyOf makes an unmodifiable copy, so later edits to the caller's list do not reach the
     * feature, and it throws on null elements.
     */
    private static void register(ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> configuration, List<PlacementModifier> modifiers) {
        currentContext.register(key, new PlacedFeature(configuration, List.copyOf(modifiers)));
    }

    /**
     * RarityFilter.onAverageOnceEvery(chance) keeps about one chunk in chance, so a chance of 8
     * places roughly once per eight chunks. The surface comes from HEIGHTMAP, not the ocean-floor
     * map.
     */
    private static void registerPlant(ResourceKey<PlacedFeature> resourceKey, ResourceKey<ConfiguredFeature<?, ?>> resourceKey2, int chance) {
        register(resourceKey, cfg.getOrThrow(resourceKey2), RarityFilter.onAverageOnceEvery(chance), InSquarePlacement.spread(), PlacementUtils.HEIGHTMAP, BiomeFilter.biome());
    }

    /**
     * List.of wraps the varargs and throws if any modifier is null.
     */
    private static void register(ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> configuration, PlacementModifier... modifiers) {
        register(key, configuration, List.of(modifiers));
    }

}
