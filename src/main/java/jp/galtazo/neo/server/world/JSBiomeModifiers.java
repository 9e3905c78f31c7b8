/*
 * Builds the biome modifiers that attach this mod's placed features to vanilla biomes during data
 * generation. Static keys name each modifier under the "galtazo" namespace through registerKey.
 * bootstrap then takes the modifier bootstrap context, looks up placed features and biomes, and
 * registers one AddFeaturesBiomeModifier per key. Ore modifiers place features in the underground
 * ores step across overworld-tagged biomes, while plant modifiers target named biomes or the swamp
 * tag in the vegetal decoration step. Finally the same context is passed to a second bootstrap.
 */
package jp.galtazo.neo.server.world;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.server.world.feature.JSPlacedFeatures;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import travelers.world.NeoTravelersBiomeModificator;

public class JSBiomeModifiers {

    // ore
    public static final ResourceKey<BiomeModifier> OVERWORLD_ORES = registerOre("overworld_ores");
    public static final ResourceKey<BiomeModifier> SHALE = registerOre("shale");
    public static final ResourceKey<BiomeModifier> RHYOLITE = registerOre("rhyolite");

    // vegetation
    public static final ResourceKey<BiomeModifier> HELICONIA = registerOre("heliconia");
    public static final ResourceKey<BiomeModifier> ROYAL_FERN = registerOre("royal_fern");
    public static final ResourceKey<BiomeModifier> WEST_INDIAN_LILAC = registerOre("west_indian_lilac");
    public static final ResourceKey<BiomeModifier> SWISS_CHEESE_PLANT = registerOre("swiss_cheese_plant");

    /**
     * Registers all seven modifiers declared above. Each getOrThrow throws if a referenced
     * feature, biome or tag key cannot be resolved from the lookups.
     */
    public static void bootstrap(BootstrapContext<BiomeModifier> context) {
        HolderGetter<PlacedFeature> features = context.lookup(Registries.PLACED_FEATURE);
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);
        // Collects the ore features of every era into one list so that a single modifier covers
        // them all. If no era has either flag set, the list stays empty.
        List<Holder.Reference<PlacedFeature>> ores = new ArrayList<>();
        // The pair's second entry is taken when the era has marine ore and its first when it has
        // fossil ore. The marine one is added first, so an era with both flags adds two features
        // in that order.
        JSPlacedFeatures.ERA_KEYS.forEach((era, oreKeys) -> {
            if (era.isHasMarineOre()) {
                ores.add(features.getOrThrow(oreKeys.getSecond()));
            }
            if (era.isHasFossilOre()) {
                ores.add(features.getOrThrow(oreKeys.getFirst()));
            }
        });
        // Because this is a tag-based biome set, every biome in the overworld tag gets the whole
        // collected list.
        context.register(OVERWORLD_ORES,
                new BiomeModifiers.AddFeaturesBiomeModifier(
                        biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                        HolderSet.direct(ores),
                        GenerationStep.Decoration.UNDERGROUND_ORES)
        );
        // Direct holder sets pin the feature to exactly these biomes. Another biome is only
        // covered if it is listed here.
        context.register(WEST_INDIAN_LILAC, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(
                        biomes.getOrThrow(Biomes.MEADOW),
                        biomes.getOrThrow(Biomes.WINDSWEPT_HILLS)
                ),
                HolderSet.direct(
                        features.getOrThrow(JSPlacedFeatures.WEST_INDIAN_LILAC)
                ),
                GenerationStep.Decoration.VEGETAL_DECORATION));
        context.register(SWISS_CHEESE_PLANT, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(
                        biomes.getOrThrow(Biomes.SPARSE_JUNGLE)
                ),
                HolderSet.direct(
                        features.getOrThrow(JSPlacedFeatures.SWISS_CHEESE_PLANT)
                ),
                GenerationStep.Decoration.VEGETAL_DECORATION)
        );
        context.register(HELICONIA, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(
                        biomes.getOrThrow(Biomes.JUNGLE),
                        biomes.getOrThrow(Biomes.BAMBOO_JUNGLE)
                ),
                HolderSet.direct(
                        features.getOrThrow(JSPlacedFeatures.HELICONIA)
                ),
                GenerationStep.Decoration.VEGETAL_DECORATION)
        );
        // Uses NeoForge's common swamp tag, so any biome carrying that tag gets the fern.
        context.register(ROYAL_FERN, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(Tags.Biomes.IS_SWAMP),
                HolderSet.direct(
                        features.getOrThrow(JSPlacedFeatures.ROYAL_FERN)
                ),
                GenerationStep.Decoration.VEGETAL_DECORATION)
        );
        // Shale and rhyolite are separate modifiers from the era ores, but they use the same
        // overworld tag and generation step.
        context.register(SHALE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(
                        features.getOrThrow(JSPlacedFeatures.SHALE)
                ),
                GenerationStep.Decoration.UNDERGROUND_ORES)
        );
        context.register(RHYOLITE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(
                        features.getOrThrow(JSPlacedFeatures.RHYOLITE)
                ),
                GenerationStep.Decoration.UNDERGROUND_ORES)
        );
        // Runs after this class's own registrations and receives the same namespace and context.
        NeoTravelersBiomeModificator.bootstrap("galtazo", context);
    }

    /**
     * Prefixes the path, so "shale" becomes galtazo:ore/shale.
     */
    public static ResourceKey<BiomeModifier> registerOre(String name) {
        return registerKey("ore/" + name);
    }

    /**
     * Follows the same scheme as registerOre with a "vegetation/" folder. For example, "heliconia"
     * would give galtazo:vegetation/heliconia.
     */
    public static ResourceKey<BiomeModifier> registerVegetation(String name) {
        return registerKey("vegetation/" + name);
    }

    /**
     * Adds an "entity/" folder, so "name" becomes galtazo:entity/name.
     */
    public static ResourceKey<BiomeModifier> registerEntity(String name) {
        return registerKey("entity/" + name);
    }

    /**
     * The name is used verbatim as the path, so callers supply any folder prefix. The key is only
     * an identifier, and nothing is registered until bootstrap passes it to context.register.
     */
    public static ResourceKey<BiomeModifier> registerKey(String name) {
        return ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS, ResourceLocation.fromNamespaceAndPath("galtazo", name));
    }
}
