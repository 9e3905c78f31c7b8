/*
 * Registers custom terrain features with the built-in feature registry through a helper bound to
 * the galtazo namespace. Each field holds the supplier returned by register, built from a factory
 * lambda that constructs the feature with its configuration codec. Callers such as
 * JSConfiguredFeatures read the feature with get(). The static fields register in declaration
 * order when the class is first initialised, and init also constructs the V1 and V2 feature
 * holders.
 */
package jp.galtazo.server.base.world.feature;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.world.feature.obj.BurntForestBoulderFeature;
import jp.galtazo.server.base.world.feature.obj.BurntTreeFeature;
import jp.galtazo.server.base.world.feature.obj.DeadTreeFeature;
import jp.galtazo.server.base.world.feature.obj.GeiserFeature;
import jp.galtazo.server.base.world.feature.obj.SmoothBoulderFeature;
import jp.galtazo.server.v1.world.feature.JSV1Features;
import jp.galtazo.server.v1.world.feature.features.JSSimpleBlockFeature;
import jp.galtazo.server.v2.world.feature.JSV2Features;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

import travelers.util.helper.TravelersRegistry;

public class JSFeatures
{
	/**
	 * All features below are registered under the galtazo namespace.
	 */
	public static final TravelersRegistry<Feature<?>> FEATURES =
			new TravelersRegistry<>(BuiltInRegistries.FEATURE, "galtazo");

	/**
	 * SIMPLE_BLOCK decodes a SimpleBlockConfiguration, while every other feature here takes
	 * NoneFeatureConfiguration and so needs no settings.
	 */
	public static final Supplier<Feature<?>> SIMPLE_BLOCK = FEATURES.register("simple_block",
			() -> new JSSimpleBlockFeature(SimpleBlockConfiguration.CODEC));

	public static final Supplier<Feature<?>> GEISER = FEATURES.register("geiser",
			() -> new GeiserFeature(NoneFeatureConfiguration.CODEC));

	public static final Supplier<Feature<?>> DEAD_TREE =
			FEATURES.register("dead_tree", () -> new DeadTreeFeature(NoneFeatureConfiguration.CODEC));

	public static final Supplier<Feature<?>> BURNT_TREE =
			FEATURES.register("burnt_tree", () -> new BurntTreeFeature(NoneFeatureConfiguration.CODEC));

	public static final Supplier<Feature<?>> BOULDER =	FEATURES.register("boulder", 
			() -> new SmoothBoulderFeature(NoneFeatureConfiguration.CODEC));
	
	public static final Supplier<Feature<?>> BURNT_FOREST_BOULDER = FEATURES.register("b_forest_boulder",
			() -> new BurntForestBoulderFeature(NoneFeatureConfiguration.CODEC));
	
	/**
	 * Calling this static method initialises the class, which runs the registrations above. It
	 * then instantiates the versioned holders, and each call creates new holder instances.
	 */
	public static void init()
	{
		new JSV1Features();
		new JSV2Features();
	}
}
