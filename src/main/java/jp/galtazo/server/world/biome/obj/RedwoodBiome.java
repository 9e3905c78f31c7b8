/*
 * Describes the redwood biome for data generation. The constructor sets its name, climate and
 * colours. addSettings adds the shared underground features, vanilla mushrooms and the redwood
 * trees. innerSequence chooses the floor blocks. Every placed-feature key that addSettings looks
 * up must already be registered in the bootstrap context it is given.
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
 * Cool, damp forest of giant redwoods on podzol and coarse dirt.
 */
public class RedwoodBiome extends JSBiome {
    public RedwoodBiome() {
        super("redwood");
        // Temperature 0.3 with downfall 0.8 makes this biome wetter than its plains border, which
        // has downfall 0.6 at the same temperature.
        temperature = 0.3f;
        downfall = 0.8f;
        grassColor = 0x6A9A4A;
        foliageColor = 0x4F7F35;
    }

    @Override
    protected void addSettings(BootstrapContext<Biome> ctx, BiomeGenerationSettings.Builder builder) {
        // getOrThrow fails for any key the bootstrap context does not hold, so the redwood placed
        // feature must be registered in the same data run.
        HolderGetter<PlacedFeature> lookup = ctx.lookup(Registries.PLACED_FEATURE);
        addDefaultUndergroundFeatures(builder);
        BiomeDefaultFeatures.addDefaultMushrooms(builder);

        // The mushrooms added above share this step, so within it they run before the redwoods.
        builder.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, lookup.getOrThrow(JSPlacedFeatures.REDWOOD));
    }

    /**
     * For example, a floor block where the patch noise is 0.4 becomes coarse dirt, and one at 0.1
     * becomes podzol. Blocks that are not on the floor get nothing from this rule.
     */
    @Override
    protected SurfaceRules.RuleSource innerSequence() {
        // Above the preliminary surface, floor patches of coarse dirt, otherwise podzol.
        return ifTrue(abovePreliminarySurface(),
                ifTrue(ON_FLOOR, SurfaceRules.sequence(
                        ifTrue(noiseCondition(PATCH, 0.25, 1),
                                state(Blocks.COARSE_DIRT.defaultBlockState())),
                        state(Blocks.PODZOL.defaultBlockState())
                )));
    }
}
