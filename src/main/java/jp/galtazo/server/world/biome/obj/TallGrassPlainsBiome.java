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
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Open plains covered in elephant grass.
 */
public class TallGrassPlainsBiome extends JSBiome {
    public TallGrassPlainsBiome() {
        super("tall_grass_plains");
        temperature = 0.9f;
        downfall = 0.4f;
        grassColor = 0x9BBF52;
        foliageColor = 0x88AE3E;
    }

    @Override
    protected void addSpawns(BootstrapContext<Biome> ctx, MobSpawnSettings.Builder spawner) {
        BiomeDefaultFeatures.monsters(spawner, 95, 5, 100, false);
    }

    @Override
    protected void applyExtraSettings(Biome.BiomeBuilder biomeBuilder) {

    }

    @Override
    protected void addSettings(BootstrapContext<Biome> ctx, BiomeGenerationSettings.Builder builder) {
        HolderGetter<PlacedFeature> lookup = ctx.lookup(Registries.PLACED_FEATURE);
        BiomeDefaultFeatures.addDefaultCrystalFormations(builder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(builder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(builder);
        BiomeDefaultFeatures.addDefaultOres(builder);
        BiomeDefaultFeatures.addDefaultSoftDisks(builder);
        BiomeDefaultFeatures.addDefaultMushrooms(builder);

        builder.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, lookup.getOrThrow(JSPlacedFeatures.ELEPHANT_GRASS));
    }

    /**
     * No surface rules of its own: the plains keep the overworld grass and dirt.
     */
    @Override
    protected SurfaceRules.RuleSource innerSequence() {
        return SurfaceRules.sequence();
    }
}
