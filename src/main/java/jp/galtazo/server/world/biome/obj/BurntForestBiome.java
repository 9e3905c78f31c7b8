/*
 * Defines a hot burnt-forest biome with custom grass and foliage colours and a monster spawn mix.
 * It adds the standard underground features, desert vegetation, mushrooms, boulders and burnt
 * trees, plus a noise-driven surface of volcanic magma, volcanic rock, ash, gravel, podzol and
 * scorched earth. The constructor writes climate and colour fields inherited from JSBiome, and the
 * overridden hooks fill the spawn, generation and surface-rule builders they are given.
 */
package jp.galtazo.server.world.biome.obj;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.world.biome.JSBiome;
import jp.galtazo.server.world.feature.JSPlacedFeatures;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import static net.minecraft.world.level.levelgen.Noises.NETHER_STATE_SELECTOR;
import static net.minecraft.world.level.levelgen.Noises.PATCH;
import static net.minecraft.world.level.levelgen.Noises.SWAMP;
import static net.minecraft.world.level.levelgen.SurfaceRules.ON_FLOOR;
import static net.minecraft.world.level.levelgen.SurfaceRules.abovePreliminarySurface;
import static net.minecraft.world.level.levelgen.SurfaceRules.ifTrue;
import static net.minecraft.world.level.levelgen.SurfaceRules.noiseCondition;
import static net.minecraft.world.level.levelgen.SurfaceRules.state;

public class BurntForestBiome extends JSBiome {
    /**
     * Climate and colour values are written to fields inherited from JSBiome rather than passed to
     * the super constructor.
     */
    public BurntForestBiome() {
        super("burnt_forest");
        temperature = 5;
        waterColor = 0x3f76e4;
        grassColor = 0x413834;
        foliageColor = 0x56462a;
    }

    @Override
    protected void addSpawns(BootstrapContext<Biome> ctx, MobSpawnSettings.Builder spawner) {
        // Spawn weights are 95 for zombies, 5 for zombie villagers and 4 for skeletons, and false
        // selects the land set rather than the underwater one.
        BiomeDefaultFeatures.monsters(spawner, 95, 5, 4, false);
    }

    @Override
    protected void applyExtraSettings(Biome.BiomeBuilder biomeBuilder) {

    }

    @Override
    protected void addSettings(BootstrapContext<Biome> ctx, BiomeGenerationSettings.Builder builder) {
        // getOrThrow fails if either placed-feature key below is absent from this lookup, so those
        // features must already be registered when biomes are built.
        HolderGetter<PlacedFeature> lookup = ctx.lookup(Registries.PLACED_FEATURE);
        BiomeDefaultFeatures.addDefaultCrystalFormations(builder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(builder);

        BiomeDefaultFeatures.addDefaultUndergroundVariety(builder);
        BiomeDefaultFeatures.addDefaultOres(builder);
        BiomeDefaultFeatures.addDefaultSoftDisks(builder);
        BiomeDefaultFeatures.addDesertVegetation(builder);
        BiomeDefaultFeatures.addDefaultMushrooms(builder);

        // Generation steps run in enum order, so boulders from LOCAL_MODIFICATIONS are placed
        // before burnt trees from VEGETAL_DECORATION.
        builder.addFeature(GenerationStep.Decoration.LOCAL_MODIFICATIONS, lookup.getOrThrow(JSPlacedFeatures.B_FOREST_BOULDER_PLACED));
        builder.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, lookup.getOrThrow(JSPlacedFeatures.BURNT_TREE_PLACED));
    }

    @Override
    protected SurfaceRules.RuleSource innerSequence() {
        // Only floor blocks above the preliminary surface are replaced, and the first matching
        // branch wins. NETHER_STATE_SELECTOR in 0.18 to 1 gives volcanic magma in two SWAMP bands
        // and volcanic rock otherwise. Next, PATCH 0.3 to 0.7 gives ash, and PATCH -0.05 to 0.2
        // picks gravel, ash, scorched earth or podzol by SWAMP. SWAMP 0.45 to 1 then gives podzol,
        // and everything else is scorched earth. For example, selector 0.0, PATCH 0.1 and SWAMP
        // 0.3 give gravel, while selector 0.0, PATCH 0.8 and SWAMP 0.6 give podzol.
        return ifTrue(abovePreliminarySurface(),
                ifTrue(ON_FLOOR, SurfaceRules.sequence(
                        ifTrue(noiseCondition(NETHER_STATE_SELECTOR, 0.18, 1), SurfaceRules.sequence(
                                ifTrue(noiseCondition(SWAMP, 0.6, 1),
                                        state(JSBlocks.VOLCANIC_MAGMA.get().defaultBlockState())),
                                ifTrue(noiseCondition(SWAMP, 0.1, 0.22),
                                        state(JSBlocks.VOLCANIC_MAGMA.get().defaultBlockState())),
                                state(JSBlocks.VOLCANIC_ROCK.get().defaultBlockState())
                        )),
                        ifTrue(noiseCondition(PATCH, 0.3, 0.7),
                                state(JSBlocks.ASH.get().defaultBlockState())),
                        ifTrue(noiseCondition(PATCH, -0.05, 0.2), SurfaceRules.sequence(
                                        ifTrue(noiseCondition(SWAMP, 0.1, 0.5),
                                                state(Blocks.GRAVEL.defaultBlockState())),
                                        ifTrue(noiseCondition(SWAMP, -0.5, 0.1),
                                                state(JSBlocks.ASH.get().defaultBlockState())),
                                        ifTrue(noiseCondition(SWAMP, 0.5, 1),
                                                state(JSBlocks.SCORCHED_EARTH.get().defaultBlockState())),
                                        state(Blocks.PODZOL.defaultBlockState())
                                )
                        ),
                        ifTrue(noiseCondition(SWAMP, 0.45, 1),
                                state(Blocks.PODZOL.defaultBlockState())),
                        state(JSBlocks.SCORCHED_EARTH.get().defaultBlockState())
                ))
        );
    }
}
