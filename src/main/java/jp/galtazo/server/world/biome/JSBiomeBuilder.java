package jp.galtazo.server.world.biome;

import com.mojang.datafixers.util.Pair;

import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

/**
 * Places the mod's biomes in the overworld climate space of its TerraBlender region. The ranges
 * follow the usual overworld bands (temperature, humidity, continentalness, erosion); surface
 * biomes take depth 0 and 1, the cave biome depth 0.2 to 0.9. Each biome gets a small offset drawn
 * from the rarity seed, so with the same seed the same biomes are a little rarer.
 */
public class JSBiomeBuilder {
    // Temperature bands, coldest to hottest.
    private static final Climate.Parameter COOL = Climate.Parameter.span(-0.45F, -0.15F);
    private static final Climate.Parameter WARM = Climate.Parameter.span(0.2F, 0.55F);
    private static final Climate.Parameter HOT = Climate.Parameter.span(0.55F, 1.0F);
    // Humidity bands, driest to wettest.
    private static final Climate.Parameter ARID = Climate.Parameter.span(-1.0F, -0.1F);
    private static final Climate.Parameter NEUTRAL = Climate.Parameter.span(-0.1F, 0.1F);
    private static final Climate.Parameter HUMID = Climate.Parameter.span(0.1F, 1.0F);
    // Continentalness bands.
    private static final Climate.Parameter DEEP_OCEAN = Climate.Parameter.span(-1.05F, -0.455F);
    private static final Climate.Parameter INLAND = Climate.Parameter.span(-0.11F, 1.0F);
    private static final Climate.Parameter MID_TO_FAR_INLAND = Climate.Parameter.span(0.03F, 1.0F);
    // Erosion bands: low erosion is hilly, high erosion flat.
    private static final Climate.Parameter HILLY = Climate.Parameter.span(-0.375F, 0.05F);
    private static final Climate.Parameter ROLLING = Climate.Parameter.span(-0.2225F, 0.45F);
    private static final Climate.Parameter FLAT = Climate.Parameter.span(0.05F, 1.0F);
    private static final Climate.Parameter FULL = Climate.Parameter.span(-1.0F, 1.0F);

    private long raritySeed;

    public JSBiomeBuilder setRaritySeed(long raritySeed) {
        this.raritySeed = raritySeed;
        return this;
    }

    public void addBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        Random random = new Random(raritySeed);
        addSurface(mapper, random, JSBiomes.BURNT_FOREST, HOT, ARID, MID_TO_FAR_INLAND, ROLLING);
        addSurface(mapper, random, JSBiomes.SULPHUR_SPRINGS, WARM, NEUTRAL, INLAND, FLAT);
        addSurface(mapper, random, JSBiomes.TALL_GRASS_PLAINS, Climate.Parameter.span(-0.15F, 0.55F), ARID, MID_TO_FAR_INLAND, FLAT);
        addSurface(mapper, random, JSBiomes.REDWOOD, COOL, HUMID, MID_TO_FAR_INLAND, HILLY);
        addSurface(mapper, random, JSBiomes.REDWOOD_PLAINS, COOL, NEUTRAL, MID_TO_FAR_INLAND, FLAT);
        addSurface(mapper, random, JSBiomes.TRENCH, Climate.Parameter.span(-0.45F, 0.55F), FULL, DEEP_OCEAN, FULL);
        // The magma caves lie under the hot, dry inland.
        add(mapper, random, JSBiomes.MAGMA_CAVES, Climate.Parameter.span(0.2F, 1.0F), ARID, INLAND, FULL,
                Climate.Parameter.span(0.2F, 0.9F));
    }

    /**
     * A surface biome covers depth 0 (the surface) and depth 1 (just below it), as the overworld
     * biomes do.
     */
    private static void addSurface(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper, Random random, JSBiome biome,
                                   Climate.Parameter temperature, Climate.Parameter humidity,
                                   Climate.Parameter continentalness, Climate.Parameter erosion) {
        float offset = random.nextFloat() * 0.1F;
        mapper.accept(Pair.of(Climate.parameters(temperature, humidity, continentalness, erosion,
                Climate.Parameter.point(0.0F), FULL, offset), biome.getBiomeKey()));
        mapper.accept(Pair.of(Climate.parameters(temperature, humidity, continentalness, erosion,
                Climate.Parameter.point(1.0F), FULL, offset), biome.getBiomeKey()));
    }

    private static void add(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper, Random random, JSBiome biome,
                            Climate.Parameter temperature, Climate.Parameter humidity,
                            Climate.Parameter continentalness, Climate.Parameter erosion, Climate.Parameter depth) {
        mapper.accept(Pair.of(Climate.parameters(temperature, humidity, continentalness, erosion, depth, FULL,
                random.nextFloat() * 0.1F), biome.getBiomeKey()));
    }
}
