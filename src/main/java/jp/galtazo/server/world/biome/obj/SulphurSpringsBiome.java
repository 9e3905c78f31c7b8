/*
 * Describes the volcanic springs biome for data generation. It has a hot, dry climate with tinted
 * water, grass and foliage. Geysers and boulders are added as local modifications, dead trees are
 * added as vegetation, and a floor rule picks mud, gravel or volcanic rock from two noises. Unlike
 * the other land biomes here, it adds no vanilla mushrooms.
 */
package jp.galtazo.server.world.biome.obj;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.world.biome.JSBiome;
import jp.galtazo.server.world.feature.JSPlacedFeatures;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.block.Blocks;

import static net.minecraft.world.level.levelgen.Noises.PATCH;
import static net.minecraft.world.level.levelgen.Noises.SWAMP;
import static net.minecraft.world.level.levelgen.SurfaceRules.ON_FLOOR;
import static net.minecraft.world.level.levelgen.SurfaceRules.abovePreliminarySurface;
import static net.minecraft.world.level.levelgen.SurfaceRules.ifTrue;
import static net.minecraft.world.level.levelgen.SurfaceRules.noiseCondition;
import static net.minecraft.world.level.levelgen.SurfaceRules.state;

/**
 * Warm volcanic springs: geysers, dead trees and boulders on volcanic rock, mud and gravel, with
 * cloudy, yellow-green water.
 */
public class SulphurSpringsBiome extends JSBiome {
    public SulphurSpringsBiome() {
        super("sulphur_springs");
        // Temperature 1.2 is the highest of these biomes. It also sets water and water fog
        // colours, which the redwood and plains biomes leave unset.
        temperature = 1.2f;
        downfall = 0.3f;
        waterColor = 0x9FA35B;
        waterFogColor = 0x4F5227;
        grassColor = 0x9C9A5A;
        foliageColor = 0x8C8A4C;
    }

    @Override
    protected void addSettings(BootstrapContext<Biome> ctx, BiomeGenerationSettings.Builder builder) {
        HolderGetter<PlacedFeature> lookup = ctx.lookup(Registries.PLACED_FEATURE);
        addDefaultUndergroundFeatures(builder);

        // Geysers and boulders shape the ground before the dead trees are set on it.
        builder.addFeature(GenerationStep.Decoration.LOCAL_MODIFICATIONS, lookup.getOrThrow(JSPlacedFeatures.GEISER_PLACED));
        // The boulder runs after the geyser because both share the local modifications step, and a
        // step runs its features in the order they were added.
        builder.addFeature(GenerationStep.Decoration.LOCAL_MODIFICATIONS, lookup.getOrThrow(JSPlacedFeatures.BOULDER_PLACED));
        // Vegetal decoration is a later step than local modifications, so the trees would still
        // come last even if this line came first.
        builder.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, lookup.getOrThrow(JSPlacedFeatures.DEAD_TREE_PLACED));
    }

    /**
     * For example, a floor block with swamp noise 0.5 is mud whatever its patch noise. At swamp
     * 0.1 and patch 0.3 it is gravel. At swamp 0.1 and patch 0.1 it falls through to volcanic
     * rock.
     */
    @Override
    protected SurfaceRules.RuleSource innerSequence() {
        // Floor blocks above the preliminary surface only; the first matching branch wins and
        // volcanic rock is the fallback.
        return ifTrue(abovePreliminarySurface(),
                ifTrue(ON_FLOOR, SurfaceRules.sequence(
                        ifTrue(noiseCondition(SWAMP, 0.3, 1),
                                state(JSBlocks.MUD.get().defaultBlockState())),
                        ifTrue(noiseCondition(PATCH, 0.2, 1),
                                state(Blocks.GRAVEL.defaultBlockState())),
                        state(JSBlocks.VOLCANIC_ROCK.get().defaultBlockState())
                )));
    }
}
