/*
 * Describes the tall grass plains for data generation: a warm, fairly dry climate with its own
 * grass and foliage colours, shared underground features, vanilla mushrooms and elephant grass as
 * vegetation.
 */
package jp.galtazo.server.world.biome.obj;

import jp.galtazo.server.world.biome.JSBiome;
import jp.galtazo.server.world.feature.JSPlacedFeatures;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Open plains covered in elephant grass. No surface rules of its own: the plains keep the
 * overworld grass and dirt.
 */
public class TallGrassPlainsBiome extends JSBiome {
    public TallGrassPlainsBiome() {
        super("tall_grass_plains");
        // At 0.9 it is warmer than the redwood biomes at 0.3 and cooler than the sulphur springs
        // at 1.2.
        temperature = 0.9f;
        downfall = 0.4f;
        grassColor = 0x9BBF52;
        foliageColor = 0x88AE3E;
    }

    @Override
    protected void addSettings(BootstrapContext<Biome> ctx, BiomeGenerationSettings.Builder builder) {
        // getOrThrow fails if the elephant grass placed feature is not registered in the bootstrap
        // context.
        HolderGetter<PlacedFeature> lookup = ctx.lookup(Registries.PLACED_FEATURE);
        addDefaultUndergroundFeatures(builder);
        BiomeDefaultFeatures.addDefaultMushrooms(builder);

        builder.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, lookup.getOrThrow(JSPlacedFeatures.ELEPHANT_GRASS));
    }
}
