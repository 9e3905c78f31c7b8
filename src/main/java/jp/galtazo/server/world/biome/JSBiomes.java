/*
 * Holds one shared instance of each custom biome and hands them to the data-generation bootstrap
 * and to the surface-rule builder. bootstrap registers the Biome built by each of the seven
 * instances under that instance's key, and sequence joins several of the per-biome surface rules
 * into one rule source.
 */
package jp.galtazo.server.world.biome;

import jp.galtazo.server.world.biome.obj.BurntForestBiome;
import jp.galtazo.server.world.biome.obj.MagmaCavesBiome;
import jp.galtazo.server.world.biome.obj.RedwoodBiome;
import jp.galtazo.server.world.biome.obj.RedwoodPlainsBiome;
import jp.galtazo.server.world.biome.obj.SulphurSpringsBiome;
import jp.galtazo.server.world.biome.obj.TallGrassPlainsBiome;
import jp.galtazo.server.world.biome.obj.TrenchBiome;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.SurfaceRules;

public class JSBiomes {


    /**
     * These single instances are shared by bootstrap and sequence, so registration and surface
     * rules use the same objects and keys.
     */
    public static final JSBiome SULPHUR_SPRINGS = new SulphurSpringsBiome();
    public static final JSBiome MAGMA_CAVES = new MagmaCavesBiome();
    public static final JSBiome BURNT_FOREST = new BurntForestBiome();
    public static final JSBiome TALL_GRASS_PLAINS = new TallGrassPlainsBiome();
    public static final JSBiome REDWOOD = new RedwoodBiome();
    public static final JSBiome REDWOOD_PLAINS = new RedwoodPlainsBiome();
    public static final JSBiome TRENCH = new TrenchBiome();

    public static void bootstrap(BootstrapContext<Biome> ctx) {
        ctx.register(SULPHUR_SPRINGS.getBiomeKey(), SULPHUR_SPRINGS.create(ctx));
        ctx.register(MAGMA_CAVES.getBiomeKey(), MAGMA_CAVES.create(ctx));
        ctx.register(BURNT_FOREST.getBiomeKey(), BURNT_FOREST.create(ctx));
        ctx.register(TALL_GRASS_PLAINS.getBiomeKey(), TALL_GRASS_PLAINS.create(ctx));
        ctx.register(REDWOOD.getBiomeKey(), REDWOOD.create(ctx));
        ctx.register(REDWOOD_PLAINS.getBiomeKey(), REDWOOD_PLAINS.create(ctx));
        ctx.register(TRENCH.getBiomeKey(), TRENCH.create(ctx));
    }

    /**
     * SurfaceRules.sequence tries its rules in the order given and uses the first one that yields
     * a block, so an earlier biome's rule wins wherever two would match.
     */
    public static SurfaceRules.RuleSource sequence() {
        return SurfaceRules.sequence(
                SULPHUR_SPRINGS.sequence(),
                MAGMA_CAVES.sequence(),
                BURNT_FOREST.sequence(),
                REDWOOD.sequence(),
                REDWOOD_PLAINS.sequence());
    }

}
