package jp.galtazo.server.world.biome;

import jp.galtazo.JSCommon;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.SurfaceRules;

/**
 * One of the mod's biomes: its key, its climate and colours, and the pieces a subclass adds (mob
 * spawns, features, extra builder settings and surface rules). create builds the biome for data
 * generation; sequence gives its surface rules, limited to this biome.
 */
public abstract class JSBiome {
    private final ResourceKey<Biome> biomeKey;

    // Climate and colours; subclasses set them in their constructor. A grass or foliage colour of
    // -1 keeps the colour the game derives from temperature and downfall.
    protected float temperature = 0.8F;
    protected float downfall = 0.4F;
    protected int waterColor = 0x3F76E4;
    protected int waterFogColor = 0x050533;
    protected int fogColor = 0xC0D8FF;
    protected int skyColor = 0x78A7FF;
    protected int grassColor = -1;
    protected int foliageColor = -1;

    /**
     * The biome id is "galtazo:" plus name.
     */
    protected JSBiome(String name) {
        this.biomeKey = ResourceKey.create(Registries.BIOME, JSCommon.createId(name));
    }

    public ResourceKey<Biome> getBiomeKey() {
        return biomeKey;
    }

    /**
     * Builds the biome. Features are looked up in the context, so the placed features must be
     * registered in the same data run.
     */
    public Biome create(BootstrapContext<Biome> ctx) {
        MobSpawnSettings.Builder spawns = new MobSpawnSettings.Builder();
        addSpawns(ctx, spawns);

        BiomeGenerationSettings.Builder generation = new BiomeGenerationSettings.Builder(
                ctx.lookup(Registries.PLACED_FEATURE), ctx.lookup(Registries.CONFIGURED_CARVER));
        addSettings(ctx, generation);

        BiomeSpecialEffects.Builder effects = new BiomeSpecialEffects.Builder()
                .waterColor(waterColor)
                .waterFogColor(waterFogColor)
                .fogColor(fogColor)
                .skyColor(skyColor);
        if (grassColor >= 0) effects.grassColorOverride(grassColor);
        if (foliageColor >= 0) effects.foliageColorOverride(foliageColor);

        Biome.BiomeBuilder builder = new Biome.BiomeBuilder()
                .hasPrecipitation(downfall > 0.0F)
                .temperature(temperature)
                .downfall(downfall)
                .specialEffects(effects.build())
                .mobSpawnSettings(spawns.build())
                .generationSettings(generation.build());
        applyExtraSettings(builder);
        return builder.build();
    }

    /**
     * The surface rules of innerSequence, applied only inside this biome.
     */
    public SurfaceRules.RuleSource sequence() {
        return SurfaceRules.ifTrue(SurfaceRules.isBiome(biomeKey), innerSequence());
    }

    /**
     * By default the usual overworld monsters: weights 95 for zombies, 5 for zombie villagers and
     * 100 for skeletons.
     */
    protected void addSpawns(BootstrapContext<Biome> ctx, MobSpawnSettings.Builder spawner) {
        BiomeDefaultFeatures.monsters(spawner, 95, 5, 100, false);
    }

    /**
     * Last changes to the builder, after climate, colours, spawns and features are set; none by
     * default.
     */
    protected void applyExtraSettings(Biome.BiomeBuilder biomeBuilder) {
    }

    protected abstract void addSettings(BootstrapContext<Biome> ctx, BiomeGenerationSettings.Builder builder);

    /**
     * The overworld's default underground features: crystal formations, monster rooms,
     * underground variety, ores and soft disks.
     */
    protected static void addDefaultUndergroundFeatures(BiomeGenerationSettings.Builder builder) {
        BiomeDefaultFeatures.addDefaultCrystalFormations(builder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(builder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(builder);
        BiomeDefaultFeatures.addDefaultOres(builder);
        BiomeDefaultFeatures.addDefaultSoftDisks(builder);
    }

    /**
     * By default no surface rules of its own: the biome keeps the overworld surface. A sequence
     * needs at least one rule, and there is no rule that gives nothing, so the default is a rule
     * that never fires: sequence() runs it only inside this biome, and it asks to be outside it.
     */
    protected SurfaceRules.RuleSource innerSequence() {
        return SurfaceRules.ifTrue(SurfaceRules.not(SurfaceRules.isBiome(biomeKey)),
                SurfaceRules.state(Blocks.STONE.defaultBlockState()));
    }
}
