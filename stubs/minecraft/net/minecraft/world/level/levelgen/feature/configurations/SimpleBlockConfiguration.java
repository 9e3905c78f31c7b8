// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public record SimpleBlockConfiguration(BlockStateProvider toPlace) implements FeatureConfiguration {
    public static final Codec<SimpleBlockConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockStateProvider.CODEC.fieldOf("to_place").forGetter(SimpleBlockConfiguration::toPlace)
    ).apply(instance, SimpleBlockConfiguration::new));
}
