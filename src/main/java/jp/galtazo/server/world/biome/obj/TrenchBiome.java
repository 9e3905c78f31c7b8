package jp.galtazo.server.world.biome.obj;

import jp.galtazo.server.world.biome.JSBiome;
import jp.galtazo.server.world.feature.JSPlacedFeatures;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Deep ocean trench: ravines cut into a dark, cold sea floor. The client darkens the fog the
 * deeper the player dives in it. No surface rules of its own: the ocean floor keeps the overworld
 * sand and gravel.
 */
public class TrenchBiome extends JSBiome {
    public TrenchBiome() {
        super("trench");
        temperature = 0.5f;
        downfall = 0.5f;
        waterColor = 0x1A2A6C;
        waterFogColor = 0x13133D;
    }

    @Override
    protected void addSpawns(BootstrapContext<Biome> ctx, MobSpawnSettings.Builder spawner) {
        // True gives drowned instead of zombies.
        BiomeDefaultFeatures.monsters(spawner, 95, 5, 100, true);
    }

    @Override
    protected void addSettings(BootstrapContext<Biome> ctx, BiomeGenerationSettings.Builder builder) {
        HolderGetter<PlacedFeature> lookup = ctx.lookup(Registries.PLACED_FEATURE);
        BiomeDefaultFeatures.addDefaultCrystalFormations(builder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(builder);
        BiomeDefaultFeatures.addDefaultOres(builder);
        BiomeDefaultFeatures.addDefaultSoftDisks(builder);

        builder.addFeature(GenerationStep.Decoration.LOCAL_MODIFICATIONS, lookup.getOrThrow(JSPlacedFeatures.RAVINE_PLACED));
    }
}
