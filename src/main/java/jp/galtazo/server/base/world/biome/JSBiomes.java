/*
 * Holds one shared instance of each custom biome and feeds them into world generation. bootstrap
 * registers the Biome each instance creates under that instance's own key, and sequence merges the
 * instances' surface rules into one rule source. Because both calls use the same static objects, a
 * biome's registry key and its surface rules always come from one place.
 */
package jp.galtazo.server.base.world.biome;

import jp.galtazo.server.base.world.biome.obj.BurntForestBiome;
import jp.galtazo.server.base.world.biome.obj.MagmaCavesBiome;
import jp.galtazo.server.base.world.biome.obj.RedwoodBiome;
import jp.galtazo.server.base.world.biome.obj.RedwoodPlainsBiome;
import jp.galtazo.server.base.world.biome.obj.SulphurSpringsBiome;
import jp.galtazo.server.base.world.biome.obj.TallGrassPlainsBiome;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.SurfaceRules;

public class JSBiomes
{
	public static final JSBiome SULPHUR_SPRINGS = new SulphurSpringsBiome();
	public static final JSBiome MAGMA_CAVES = new MagmaCavesBiome();
	public static final JSBiome BURNT_FOREST = new BurntForestBiome();
	public static final JSBiome TALL_GRASS_PLAINS = new TallGrassPlainsBiome();
	public static final JSBiome REDWOOD = new RedwoodBiome();
	public static final JSBiome REDWOOD_PLAINS = new RedwoodPlainsBiome();

	/**
	 * Every create call receives the same bootstrap context, so a biome can look up other
	 * registries through it while it is being built.
	 */
	public static void bootstrap(BootstrapContext<Biome> ctx)
	{
		ctx.register(SULPHUR_SPRINGS.getBiomeKey(), SULPHUR_SPRINGS.create(ctx));
		ctx.register(MAGMA_CAVES.getBiomeKey(), MAGMA_CAVES.create(ctx));
		ctx.register(BURNT_FOREST.getBiomeKey(), BURNT_FOREST.create(ctx));
		ctx.register(TALL_GRASS_PLAINS.getBiomeKey(), TALL_GRASS_PLAINS.create(ctx));
		ctx.register(REDWOOD.getBiomeKey(), REDWOOD.create(ctx));
		ctx.register(REDWOOD_PLAINS.getBiomeKey(), REDWOOD_PLAINS.create(ctx));
	}

	public static SurfaceRules.RuleSource sequence()
	{
		// SurfaceRules.sequence tries its entries in order and uses the first that yields a block,
		// so a biome listed earlier wins wherever two biomes' conditions overlap.
		return SurfaceRules.sequence(SULPHUR_SPRINGS.sequence(), MAGMA_CAVES.sequence(), BURNT_FOREST.sequence(),
				REDWOOD.sequence(), REDWOOD_PLAINS.sequence());
	}
}
