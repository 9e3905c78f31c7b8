/*
 * Builds a warm, dry plains biome through JSBiome's hooks. The constructor fixes its climate and
 * colours, and addSpawns fills the spawn builder with a single BiomeDefaultFeatures call.
 * addSettings adds the default feature groups, three rocks, three ground plants and the _RARE tree
 * keys, and innerSequence returns the floor-block rule. applyExtraSettings adds nothing.
 */
package jp.galtazo.server.world.biome.obj;

import jp.galtazo.compat.world.JSBootstrap;
import jp.galtazo.server.world.biome.JSBiome;
import jp.galtazo.server.world.feature.JSPlacedFeatures;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Warm, dry Mediterranean scrub plains.
 *
 * <ul>
 *   <li>Limestone, marble and smooth sandstone rocks</li>
 *   <li>Vegetation including Wild Thyme, Aloe Vera, Common Reeds,
 *           and rare Cypresses, Olive trees, Stone Pines and Date Palms.
 *   </li>
 * </ul>
 */
public class MediterraneanScrubPlainsBiome extends JSBiome {

    /**
     * The inherited climate and colour fields are assigned only after super returns, so JSBiome's
     * constructor cannot see these values.
     */
    public MediterraneanScrubPlainsBiome() {
        super("mediterranean_scrub_plains");

        // ── Climate ──────────────────────────────────────────────────────────
        // Warm and dry.
        temperature  = 0.90f;
        downfall     = 0.40f;

        waterColor     = 0x3A7FBD;
        waterFogColor  = 0x050533;
        grassColor     = 0xBCC35A;
        foliageColor   = 0x7FA020;
    }

    // ── JSBiome contract ─────────────────────────────────────────────────────

    @Override
    protected void addSpawns(JSBootstrap<Biome> ctx, MobSpawnSettings.Builder spawner) {
        // This is the only source of spawns, using the fixed arguments 95, 5, 4 and false.
        BiomeDefaultFeatures.m_194725_(spawner, 95, 5, 4, false);
    }

    /**
     * Empty, so this biome adds no extra settings to the biome builder.
     */
    @Override
    protected void applyExtraSettings(Biome.BiomeBuilder biomeBuilder) { }

    @Override
    protected void addSettings(JSBootstrap<Biome> ctx, BiomeGenerationSettings.Builder builder) {
        // A single lookup shared by every m_255043_ call below, each of which resolves one
        // JSPlacedFeatures key.
        HolderGetter<PlacedFeature> placedFeatures = ctx.lookup(Registries.f_256988_);

        // Default features ──
        BiomeDefaultFeatures.m_176857_(builder);
        // Added before the custom features, so within a shared decoration step these entries
        // precede them in the builder's list.
        BiomeDefaultFeatures.m_126806_(builder);
        BiomeDefaultFeatures.m_126810_(builder);
        BiomeDefaultFeatures.m_126814_(builder);
        BiomeDefaultFeatures.m_126822_(builder);
        BiomeDefaultFeatures.m_126720_(builder);
        BiomeDefaultFeatures.m_126724_(builder);
        BiomeDefaultFeatures.m_126730_(builder);

        // Rocks ──
        builder.m_255419_(GenerationStep.Decoration.LOCAL_MODIFICATIONS,
                placedFeatures.m_255043_(JSPlacedFeatures.LIMESTONE_ROCK));
        // Rocks sit in LOCAL_MODIFICATIONS, which runs earlier than VEGETAL_DECORATION, so they
        // are placed before any plants.
        builder.m_255419_(GenerationStep.Decoration.LOCAL_MODIFICATIONS,
                placedFeatures.m_255043_(JSPlacedFeatures.MARBLE_ROCK));
        builder.m_255419_(GenerationStep.Decoration.LOCAL_MODIFICATIONS,
                placedFeatures.m_255043_(JSPlacedFeatures.SMOOTH_SANDSTONE_ROCK));

        // Vegetation, with rare trees ──
        builder.m_255419_(GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatures.m_255043_(JSPlacedFeatures.WILD_THYME));
        builder.m_255419_(GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatures.m_255043_(JSPlacedFeatures.ALOE_VERA));
        builder.m_255419_(GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatures.m_255043_(JSPlacedFeatures.WILTING_COMMON_REEDS));
        // The tree features use the _RARE keys, added after WILD_THYME, ALOE_VERA and
        // WILTING_COMMON_REEDS in the same VEGETAL_DECORATION step.
        builder.m_255419_(GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatures.m_255043_(JSPlacedFeatures.MEDITERRANEAN_CYPRESS_RARE));
        builder.m_255419_(GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatures.m_255043_(JSPlacedFeatures.OLIVE_RARE));
        builder.m_255419_(GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatures.m_255043_(JSPlacedFeatures.STONE_PINE_RARE));
        builder.m_255419_(GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatures.m_255043_(JSPlacedFeatures.DATE_PALM_RARE));
    }

    /**
     * Floor blocks picked by two noise values; the first matching band wins.
     */
    @Override
    protected SurfaceRules.RuleSource innerSequence() {
        // aboveFoliage bands the first noise at 0.05 to 0.35, and aboveOlive bands the second
        // noise at 0.35 to 1.0; aboveOlive serves two branches.
        final SurfaceRules.ConditionSource aboveFoliage     = SurfaceRules.m_189412_(Noises.f_189265_,  0.05D, 0.35D);
        // The first noise picks one of four branches: 0.35 to 1.0 gives sand, then come the
        // aboveFoliage band and the -0.25 to 0.05 band, and any other value takes the last branch.
        // Within the aboveFoliage branch the second noise gives sand at 0.25 to 1.0, packedMud at
        // -0.4 to -0.1, and coarseDirt otherwise. The two lower branches both test aboveOlive,
        // then -0.5 to -0.35, then 0.15 to 0.35. They end in grassBlock and podzol respectively,
        // and differ in giving coarseDirt or rootedDirt on aboveOlive, and rootedDirt or mossBlock
        // at -0.5 to -0.35.
        final SurfaceRules.ConditionSource aboveOlive       = SurfaceRules.m_189412_(Noises.f_189274_,  0.35D, 1.0D);

        final SurfaceRules.RuleSource sand          = SurfaceRules.m_189390_(Blocks.f_49992_.m_49966_());
        final SurfaceRules.RuleSource coarseDirt    = SurfaceRules.m_189390_(Blocks.f_50546_.m_49966_());

        final SurfaceRules.RuleSource podzol        = SurfaceRules.m_189390_(Blocks.f_50599_.m_49966_());
        final SurfaceRules.RuleSource grassBlock    = SurfaceRules.m_189390_(Blocks.f_50440_.m_49966_());
        final SurfaceRules.RuleSource gravel        = SurfaceRules.m_189390_(Blocks.f_49994_.m_49966_());
        final SurfaceRules.RuleSource rootedDirt    = SurfaceRules.m_189390_(Blocks.f_152549_.m_49966_());
        final SurfaceRules.RuleSource mossBlock     = SurfaceRules.m_189390_(Blocks.f_152544_.m_49966_());
        final SurfaceRules.RuleSource packedMud     = SurfaceRules.m_189390_(Blocks.f_220843_.m_49966_());

        // Both outer conditions must hold before the sequence runs, and inside it the earliest
        // matching band wins. Example: a first noise of 0.2 with a second noise of 0.3 misses 0.35
        // to 1.0 and falls in aboveFoliage, where 0.3 is in 0.25 to 1.0, so the floor is sand. A
        // first noise of -0.1 with a second noise of -0.4 enters the -0.25 to 0.05 branch and
        // matches -0.5 to -0.35, giving rootedDirt.
        return SurfaceRules.m_189394_(
                SurfaceRules.m_189425_(),
                SurfaceRules.m_189394_(
                        SurfaceRules.f_189375_,
                        SurfaceRules.m_198272_(
                                SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189265_, 0.35D, 1.0D), sand),
                                SurfaceRules.m_189394_(aboveFoliage,
                                        SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(
                                                        SurfaceRules.m_189412_(Noises.f_189274_, 0.25D, 1.0D),
                                                        sand),
                                                SurfaceRules.m_189394_(
                                                        SurfaceRules.m_189412_(Noises.f_189274_, -0.4D, -0.1D),
                                                        packedMud),
                                                coarseDirt)),
                                SurfaceRules.m_189394_(
                                        SurfaceRules.m_189412_(Noises.f_189265_, -0.25D, 0.05D),
                                        SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(aboveOlive, coarseDirt),

                                                SurfaceRules.m_189394_(
                                                        SurfaceRules.m_189412_(Noises.f_189274_, -0.5D, -0.35D),
                                                        rootedDirt),

                                                SurfaceRules.m_189394_(
                                                        SurfaceRules.m_189412_(Noises.f_189274_, 0.15D, 0.35D),
                                                        gravel),
                                                grassBlock)),
                                SurfaceRules.m_198272_(
                                        SurfaceRules.m_189394_(aboveOlive,
                                                rootedDirt),
                                        SurfaceRules.m_189394_(
                                                SurfaceRules.m_189412_(Noises.f_189274_, -0.5D, -0.35D),
                                                mossBlock),

                                        SurfaceRules.m_189394_(
                                                SurfaceRules.m_189412_(Noises.f_189274_, 0.15D, 0.35D),
                                                gravel),

                                        podzol))));
    }
}
