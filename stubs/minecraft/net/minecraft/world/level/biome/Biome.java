// Stand-in for Minecraft: net.minecraft.world.level.biome.Biome, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

// a biome's climate, looks, spawns and features, as built by its BiomeBuilder
public class Biome {
    // at or below this temperature precipitation falls as snow
    private static final float SNOW_TEMPERATURE = 0.15F;

    private final boolean hasPrecipitation;
    private final float temperature;
    private final float downfall;
    private final BiomeSpecialEffects specialEffects;
    private final MobSpawnSettings mobSettings;
    private final BiomeGenerationSettings generationSettings;

    private Biome(boolean hasPrecipitation, float temperature, float downfall, BiomeSpecialEffects specialEffects, MobSpawnSettings mobSettings, BiomeGenerationSettings generationSettings) {
        this.hasPrecipitation = hasPrecipitation;
        this.temperature = temperature;
        this.downfall = downfall;
        this.specialEffects = specialEffects;
        this.mobSettings = mobSettings;
        this.generationSettings = generationSettings;
    }

    public boolean hasPrecipitation() {
        return hasPrecipitation;
    }

    public float getBaseTemperature() {
        return temperature;
    }

    // the stand-in uses the base temperature at every height
    public boolean coldEnoughToSnow(BlockPos pos) {
        // Minecraft also lowers the temperature above a height threshold and can apply a frozen
        // temperature modifier. Neither happens here, so a biome built with temperature 0.2F never
        // snows, even at the top of the world.
        return temperature < SNOW_TEMPERATURE;
    }

    public BiomeGenerationSettings getGenerationSettings() {
        return generationSettings;
    }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private Float temperature;
        private Float downfall;
        private BiomeSpecialEffects specialEffects;
        private MobSpawnSettings mobSpawnSettings;
        private BiomeGenerationSettings generationSettings;

        public BiomeBuilder hasPrecipitation(boolean hasPrecipitation) {
            this.hasPrecipitation = hasPrecipitation;
            return this;
        }

        public BiomeBuilder temperature(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public BiomeBuilder downfall(float downfall) {
            this.downfall = downfall;
            return this;
        }

        public BiomeBuilder specialEffects(BiomeSpecialEffects specialEffects) {
            this.specialEffects = specialEffects;
            return this;
        }

        public BiomeBuilder mobSpawnSettings(MobSpawnSettings mobSpawnSettings) {
            this.mobSpawnSettings = mobSpawnSettings;
            return this;
        }

        public BiomeBuilder generationSettings(BiomeGenerationSettings generationSettings) {
            this.generationSettings = generationSettings;
            return this;
        }

        public Biome build() {
            if (temperature == null || downfall == null || specialEffects == null || mobSpawnSettings == null || generationSettings == null) {
                throw new IllegalStateException("Missing parameters to build biome: temperature=" + temperature + ", downfall=" + downfall
                        + ", specialEffects=" + specialEffects + ", mobSpawnSettings=" + mobSpawnSettings + ", generationSettings=" + generationSettings);
            }
            return new Biome(hasPrecipitation, temperature, downfall, specialEffects, mobSpawnSettings, generationSettings);
        }
    }
}
