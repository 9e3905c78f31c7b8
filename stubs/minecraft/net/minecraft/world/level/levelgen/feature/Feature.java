// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.Feature, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

// A kind of feature: place(...) puts its blocks into the level of the context and tells whether it did.
public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<TreeConfiguration> TREE = new TreeFeature(noDataForm("tree"));
    public static final Feature<RandomPatchConfiguration> RANDOM_PATCH = new RandomPatchFeature(noDataForm("random_patch"));
    public static final Feature<OreConfiguration> ORE = new OreFeature(noDataForm("ore"));

    private final Codec<FC> configCodec;

    public Feature(Codec<FC> configCodec) {
        this.configCodec = configCodec;
    }

    public abstract boolean place(FeaturePlaceContext<FC> context);

    // the stand-in has no data form for the configurations of its built-in features: encoding or decoding one fails
    private static <C> Codec<C> noDataForm(String feature) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, C input) {
                return DataResult.error(() -> "The stand-in cannot encode a " + feature + " configuration");
            }

            public <T> DataResult<C> parse(DynamicOps<T> ops, T input) {
                return DataResult.error(() -> "The stand-in cannot decode a " + feature + " configuration");
            }
        };
    }
}
