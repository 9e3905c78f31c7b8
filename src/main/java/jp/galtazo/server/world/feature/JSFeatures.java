/*
 * Registers the mod's custom world-generation features with the built-in feature registry through
 * TravelersRegistry and exposes each one as a Supplier. The suppliers are null until init runs, so
 * init must be called before anything calls get() on them, such as JSConfiguredFeatures.bootstrap.
 * Each lambda names the codec that decodes its feature's configuration.
 */
package jp.galtazo.server.world.feature;

import com.google.common.base.Supplier;

import jp.galtazo.server.world.feature.obj.BurntForestBoulderFeature;
import jp.galtazo.server.world.feature.obj.BurntTreeFeature;
import jp.galtazo.server.world.feature.obj.DeadTreeFeature;
import jp.galtazo.server.world.feature.obj.GeiserFeature;
import jp.galtazo.server.world.feature.obj.JSSimpleBlockFeature;
import jp.galtazo.server.world.feature.obj.RavineFeature;
import jp.galtazo.server.world.feature.obj.SmoothBoulderFeature;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

import travelers.util.helper.TravelersRegistry;

/**
 * Features added to the built-in feature registry under the galtazo namespace.
 */
public class JSFeatures {
    /**
     * Uses the same galtazo namespace string that JSConfiguredFeatures.registerKey uses.
     */
    public static final TravelersRegistry<Feature<?>> FEATURES = new TravelersRegistry<>(BuiltInRegistries.FEATURE, "galtazo");
    public static Supplier<Feature<?>> SIMPLE_BLOCK;
    public static Supplier<Feature<?>> GEISER;
    public static Supplier<Feature<?>> DEAD_TREE;
    public static Supplier<Feature<?>> BURNT_TREE;
    public static Supplier<Feature<?>> BOULDER;
    public static Supplier<Feature<?>> BURNT_FOREST_BOULDER;
    public static Supplier<Feature<?>> RAVINE;
    public static void init() {
        // The constructor lambda is handed to TravelersRegistry, and the returned supplier is how
        // other code reaches the feature. JSConfiguredFeatures.registerSimplePlant casts this one
        // back to JSSimpleBlockFeature.
        SIMPLE_BLOCK = FEATURES.register("simple_block", () -> new JSSimpleBlockFeature(SimpleBlockConfiguration.CODEC));
        GEISER = FEATURES.register("geiser", () -> new GeiserFeature(NoneFeatureConfiguration.CODEC));
        DEAD_TREE = FEATURES.register("dead_tree", () -> new DeadTreeFeature(NoneFeatureConfiguration.CODEC));
        BURNT_TREE = FEATURES.register("burnt_tree", () -> new BurntTreeFeature(NoneFeatureConfiguration.CODEC));
        BOULDER = FEATURES.register("boulder", () -> new SmoothBoulderFeature(NoneFeatureConfiguration.CODEC));
        BURNT_FOREST_BOULDER = FEATURES.register("b_forest_boulder", () -> new BurntForestBoulderFeature(NoneFeatureConfiguration.CODEC));
        // Ravine is the only feature here with its own config codec. The others use
        // SimpleBlockConfiguration or NoneFeatureConfiguration.
        RAVINE = FEATURES.register("ravine", () -> new RavineFeature(RavineFeature.RavineFeatureConfig.CODEC));
    }
}
