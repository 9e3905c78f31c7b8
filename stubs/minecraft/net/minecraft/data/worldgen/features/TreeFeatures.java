// Stand-in for Minecraft: net.minecraft.data.worldgen.features.TreeFeatures, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.data.worldgen.features;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

// keys of built-in tree features
public class TreeFeatures {
    public static final ResourceKey<ConfiguredFeature<?, ?>> SPRUCE = ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.withDefaultNamespace("spruce"));
}
