// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

// the configuration of features that need none
public class NoneFeatureConfiguration implements FeatureConfiguration {
    public static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();
    public static final Codec<NoneFeatureConfiguration> CODEC = Codec.unit(INSTANCE);

    private NoneFeatureConfiguration() {
    }
}
