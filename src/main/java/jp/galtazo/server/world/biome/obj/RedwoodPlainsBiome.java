/*
 * Describes the open border of the redwood forest for data generation. The constructor sets its
 * climate and colours. addSettings adds shared underground features, vanilla mushrooms and sparse
 * taiga trees. The floor rule lays podzol only where the patch noise is high. It follows the same
 * shape as the redwood biome and differs only in downfall, colours, tree feature and patch
 * threshold.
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
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.block.Blocks;

import static net.minecraft.world.level.levelgen.Noises.PATCH;
import static net.minecraft.world.level.levelgen.SurfaceRules.ON_FLOOR;
import static net.minecraft.world.level.levelgen.SurfaceRules.abovePreliminarySurface;
import static net.minecraft.world.level.levelgen.SurfaceRules.ifTrue;
import static net.minecraft.world.level.levelgen.SurfaceRules.noiseCondition;
import static net.minecraft.world.level.levelgen.SurfaceRules.state;

/**
 * Open land at the edge of the redwood forest: scattered spruces and grass with patches of
 * podzol.
 */
public class RedwoodPlainsBiome extends JSBiome {
    public RedwoodPlainsBiome() {
        super("redwood_plains");
        temperature = 0.3f;
        // Downfall is lower than the redwood forest's 0.8, at the same temperature of 0.3.
        downfall = 0.6f;
        grassColor = 0x7BA655;
        foliageColor = 0x5E8C3F;
    }

    @Override
    protected void addSettings(BootstrapContext<Biome> ctx, BiomeGenerationSettings.Builder builder) {
        // getOrThrow fails if the sparse taiga placed feature is missing from the bootstrap
        // context.
        HolderGetter<PlacedFeature> lookup = ctx.lookup(Registries.PLACED_FEATURE);
        addDefaultUndergroundFeatures(builder);
        BiomeDefaultFeatures.addDefaultMushrooms(builder);

        builder.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, lookup.getOrThrow(JSPlacedFeatures.SPARSE_TAIGA));
    }

    /**
     * The band 0.45 to 1 is narrower than the redwood forest's 0.25 to 1. At patch noise 0.3 a
     * redwood floor turns to coarse dirt, but here the rule yields no block. This branch has no
     * fallback state, so floor blocks outside the band get nothing from it.
     */
    @Override
    protected SurfaceRules.RuleSource innerSequence() {
        // Only the strongest patches turn to podzol; the rest keeps the overworld grass.
        return ifTrue(abovePreliminarySurface(),
                ifTrue(ON_FLOOR,
                        ifTrue(noiseCondition(PATCH, 0.45, 1),
                                state(Blocks.PODZOL.defaultBlockState()))));
    }
}
