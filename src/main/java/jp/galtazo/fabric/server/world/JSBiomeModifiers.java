/*
 * Registers world-generation additions through Fabric's BiomeModifications. Vegetation placed
 * features go only to listed biomes or to a biome tag. Each animal with a spawn predicate gets a
 * spawn placement rule. Every biome receives per-era marine and fossil features plus shale and
 * rhyolite. Feature keys come from JSPlacedFeatures or are built from era names, and animals come
 * from JSAnimals.getAnimals().
 */
package jp.galtazo.fabric.server.world;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.world.feature.JSPlacedFeatures;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6908;
import net.minecraft.class_7924;

public class JSBiomeModifiers {

    public static void init() {
        // All registration happens inside this one delegated call.
        initV1();
    }

    private static void initV1() {
        // The varargs overload is used here, so each of these features is limited to exactly the
        // biome keys listed after it.
        registerVegitation(JSPlacedFeatures.WEST_INDIAN_LILAC, class_1972.field_34470, class_1972.field_35116);
        registerVegitation(JSPlacedFeatures.SWISS_CHEESE_PLANT, class_1972.field_35118);
        registerVegitation(JSPlacedFeatures.HELICONIA, class_1972.field_9417, class_1972.field_9440);
        registerVegitation(JSPlacedFeatures.ROYAL_FERN, class_6908.field_36495);
        // Animals whose spawn predicate is null are skipped and get no spawn placement
        // registration.
        for (JSAnimal animal : JSAnimals.getAnimals()) {
            JSMiscProperties property = animal.getAnimalAttributes().getMiscProperties();
            if (property.getSpawnPredicate() != null) {
                // The entity type supplier's result is cast to class_1299 before being passed with
                // the placement type, heightmap and predicate from the same misc properties.
                class_1317.method_20637((class_1299) animal.getEntityType().get(), property.getSpawnPlacementType(),
                        property.getSpawnHeightMap(), property.getSpawnPredicate()
                );
            }
        }
        // Feature ids are built from the era name. For example, an era named "foo" yields
        // "galtazo:foo_marine_placed" and "galtazo:foo_fossil_placed", and each must
        // match a registered placed feature.
        for (Era era : Era.values()) {
            // The marine and fossil flags are checked independently, so an era may get both
            // features, one, or neither.
            if (era.isHasMarineOre()) {
                BiomeModifications.addFeature(
                        BiomeSelectors.all(),
                        class_2893.class_2895.field_13176,
                        class_5321.method_29179(
                                class_7924.field_41245,
                                class_2960.method_60655("galtazo", era.getEraName() + "_marine_placed")
                        )
                );
            }
            if (era.isHasFossilOre()) {
                BiomeModifications.addFeature(
                        BiomeSelectors.all(),
                        class_2893.class_2895.field_13176,
                        class_5321.method_29179(
                                class_7924.field_41245,
                                class_2960.method_60655("galtazo", era.getEraName() + "_fossil_placed")
                        )
                );
            }
        }
        // Shale and rhyolite are added to every biome in the same step as the era ores, whatever
        // the era flags say.
        BiomeModifications.addFeature(
                BiomeSelectors.all(),
                class_2893.class_2895.field_13176,
                JSPlacedFeatures.SHALE
        );
        BiomeModifications.addFeature(
                BiomeSelectors.all(),
                class_2893.class_2895.field_13176,
                JSPlacedFeatures.RHYOLITE
        );
    }

    /**
     * The annotation fits because the method is private and static and only reads the key array.
     */
    @SafeVarargs
    private static void registerVegitation(class_5321<class_6796> featureResourceKey, class_5321<class_1959>... biomeResourceKeys) {
        BiomeModifications.addFeature(
                biomes -> {
                    // The selector returns true on the first matching key, and an empty key list
                    // matches no biome.
                    for (class_5321<class_1959> biomeResourceKey : biomeResourceKeys) {
                        if (biomeResourceKey == biomes.getBiomeKey()) {
                            return true;
                        }
                    }
                    return false;
                },
                class_2893.class_2895.field_13178,
                featureResourceKey);
    }

    /**
     * This overload selects biomes by tag membership rather than by an explicit key list, as used
     * for ROYAL_FERN.
     */
    private static void registerVegitation(class_5321<class_6796> featureResourceKey, class_6862<class_1959> key) {
        BiomeModifications.addFeature(
                biomes -> biomes.hasTag(key),
                class_2893.class_2895.field_13178,
                featureResourceKey);
    }

}
