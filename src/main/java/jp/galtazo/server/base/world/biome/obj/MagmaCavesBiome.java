/*
 * Defines a hot underground biome. The constructor sets climate and colours on the JSBiome base,
 * and the overrides supply mob spawns, extra builder settings, generation features and surface
 * rules. The surface rules pave cave floors and ceilings with magma, basalt, lava and blackstone,
 * chosen by noise values.
 */
package jp.galtazo.server.base.world.biome.obj;

import jp.galtazo.server.base.world.biome.JSBiome;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.SurfaceRules;

public class MagmaCavesBiome extends JSBiome
{
	public MagmaCavesBiome()
	{
		super("magma_cave");
		// Colour fields are packed 0xRRGGBB integers.
		this.temperature = 2.0f;
		this.grassColor = 12431967;
		this.foliageColor = 10387789;
	}

	@Override
	protected void addSpawns(BootstrapContext<Biome> ctx, MobSpawnSettings.Builder spawner)
	{
		// Adds the standard hostile mob spawns with the given weights, then the usual cave
		// creature spawns.
		BiomeDefaultFeatures.monsters(spawner, 40, 1, 20, false);
		BiomeDefaultFeatures.caveSpawns(spawner);
	}

	@Override
	protected void applyExtraSettings(Biome.BiomeBuilder biomeBuilder)
	{
	}

	@Override
	protected void addSettings(BootstrapContext<Biome> ctx, BiomeGenerationSettings.Builder builder)
	{
		ctx.lookup(Registries.PLACED_FEATURE);
		// Uses only vanilla default underground features: crystal formations, monster rooms, stone
		// variety, ores, soft disks and mushrooms.
		BiomeDefaultFeatures.addDefaultCrystalFormations(builder);
		BiomeDefaultFeatures.addDefaultMonsterRoom(builder);
		BiomeDefaultFeatures.addDefaultUndergroundVariety(builder);
		BiomeDefaultFeatures.addDefaultOres(builder);
		BiomeDefaultFeatures.addDefaultSoftDisks(builder);
		BiomeDefaultFeatures.addDefaultMushrooms(builder);
	}

	@Override
	protected SurfaceRules.RuleSource innerSequence()
	{
		// Ceiling blocks become lava only where the NETHER_WART noise lies in 0.5 to 1. On the
		// floor the first matching branch wins: NETHERRACK noise 0.5 to 1 gives magma, 0.15 to 0.5
		// gives basalt, and 0.5 itself gives magma because that check comes first. Otherwise
		// NETHER_WART noise 0.4 to 1 gives lava, and blackstone fills the rest. For example,
		// NETHERRACK 0.1 with NETHER_WART 0.6 gives lava, while NETHERRACK 0.1 with NETHER_WART
		// 0.2 gives blackstone.
		return SurfaceRules.sequence(
				SurfaceRules.ifTrue(SurfaceRules.ON_CEILING, SurfaceRules.ifTrue(
						SurfaceRules.noiseCondition(Noises.NETHER_WART, 0.5, 1), SurfaceRules.state(
								net.minecraft.world.level.block.Blocks.LAVA.defaultBlockState()))),
				SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR,
						SurfaceRules.sequence(
								SurfaceRules.ifTrue(
										SurfaceRules.noiseCondition(Noises.NETHERRACK, 0.5D, 1.0D),
										SurfaceRules.state(Blocks.MAGMA_BLOCK.defaultBlockState())),
								SurfaceRules.ifTrue(
										SurfaceRules.noiseCondition(Noises.NETHERRACK, 0.15D, 0.5D),
										SurfaceRules.state(Blocks.BASALT.defaultBlockState())),
								SurfaceRules.ifTrue(
										SurfaceRules.noiseCondition(Noises.NETHER_WART, 0.4, 1),
										SurfaceRules.state(Blocks.LAVA.defaultBlockState())),
								SurfaceRules.state(Blocks.BLACKSTONE.defaultBlockState()))));
	}
}
