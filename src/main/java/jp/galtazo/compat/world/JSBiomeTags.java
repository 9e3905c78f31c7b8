/*
 * Lets callers ask for biome tags by purpose, without naming where each tag constant lives: swamp
 * comes from Forge's Tags.Biomes and flowerForest from vanilla BiomeTags.
 */
package jp.galtazo.compat.world;

import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.Tags;

/**
 * Abstraction layer for {@link BiomeTags} and {@link Tags.Biomes}.
 */
public class JSBiomeTags {

    public static TagKey<Biome> swamp() {
        return Tags.Biomes.IS_SWAMP;
    }

    public static TagKey<Biome> flowerForest() {
        return BiomeTags.f_207611_;
    }
}
