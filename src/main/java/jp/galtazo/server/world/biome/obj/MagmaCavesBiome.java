/*
 * Defines a hot cave biome with a monster and cave-mob spawn mix and the standard underground
 * features. Its surface rules pave cave floors with magma blocks, basalt, lava or blackstone and
 * put lava on some ceilings.
 */
package jp.galtazo.server.world.biome.obj;

import jp.galtazo.server.world.biome.JSBiome;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.SurfaceRules;

import static net.minecraft.world.level.levelgen.Noises.NETHERRACK;
import static net.minecraft.world.level.levelgen.Noises.NETHER_WART;
import static net.minecraft.world.level.levelgen.SurfaceRules.ON_CEILING;
import static net.minecraft.world.level.levelgen.SurfaceRules.ON_FLOOR;
import static net.minecraft.world.level.levelgen.SurfaceRules.ifTrue;
import static net.minecraft.world.level.levelgen.SurfaceRules.noiseCondition;
import static net.minecraft.world.level.levelgen.SurfaceRules.state;

public class MagmaCavesBiome extends JSBiome {
    public MagmaCavesBiome() {
        // Unlike the burnt forest, no water colour is assigned here; only temperature and the
        // grass and foliage colours are set.
        super("magma_cave");
        temperature = 2.0f;
        grassColor = 0xbdb25f;
        foliageColor = 0x9e814d;
    }

    @Override
    protected void addSpawns(BootstrapContext<Biome> ctx, MobSpawnSettings.Builder spawner) {
        // Spawn weights are 40 zombies, 1 zombie villager and 20 skeletons on land, and the
        // standard cave spawns are added after them.
        BiomeDefaultFeatures.monsters(spawner, 40, 1, 20, false);
        BiomeDefaultFeatures.caveSpawns(spawner);
    }

    @Override
    protected void applyExtraSettings(Biome.BiomeBuilder biomeBuilder) {

    }

    @Override
    protected void addSettings(BootstrapContext<Biome> ctx, BiomeGenerationSettings.Builder builder) {
        ctx.lookup(Registries.PLACED_FEATURE);
        // No placed features or vegetation of its own are added, only the default underground
        // sets.
        BiomeDefaultFeatures.addDefaultCrystalFormations(builder);
        BiomeDefaultFeatures.addDefaultMonsterRoom(builder);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(builder);
        BiomeDefaultFeatures.addDefaultOres(builder);
        BiomeDefaultFeatures.addDefaultSoftDisks(builder);
        BiomeDefaultFeatures.addDefaultMushrooms(builder);
    }

    @Override
    protected SurfaceRules.RuleSource innerSequence() {
        // Within this inner sequence there is no surface-height check, so the rules apply to any
        // floor or ceiling they are evaluated on. Ceilings get lava where NETHER_WART is 0.5 to 1.
        // Floors take the first match: NETHERRACK 0.5 to 1 gives a magma block, NETHERRACK 0.15 to
        // 0.5 gives basalt, then NETHER_WART 0.4 to 1 gives lava, and anything else is blackstone.
        // For example, NETHERRACK 0.3 gives basalt whatever NETHER_WART is, while NETHERRACK 0.1
        // with NETHER_WART 0.6 gives lava.
        return SurfaceRules.sequence(
                ifTrue(ON_CEILING,
                        ifTrue(noiseCondition(NETHER_WART, 0.5, 1),
                                state(Blocks.LAVA.defaultBlockState()))),
                ifTrue(ON_FLOOR, SurfaceRules.sequence(
                        ifTrue(noiseCondition(NETHERRACK, 0.5, 1),
                                state(Blocks.MAGMA_BLOCK.defaultBlockState())),
                        ifTrue(noiseCondition(NETHERRACK, 0.15, 0.5),
                                state(Blocks.BASALT.defaultBlockState())),
                        ifTrue(noiseCondition(NETHER_WART, 0.4, 1),
                                state(Blocks.LAVA.defaultBlockState())),
                        state(Blocks.BLACKSTONE.defaultBlockState())
                ))
        );
    }
}
