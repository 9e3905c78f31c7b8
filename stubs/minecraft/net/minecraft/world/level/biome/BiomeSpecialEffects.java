// Stand-in for Minecraft: net.minecraft.world.level.biome.BiomeSpecialEffects, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.biome;

import java.util.Optional;

// the colours of a biome; grass and foliage colours are optional overrides
public class BiomeSpecialEffects {
    private final int fogColor;
    private final int waterColor;
    private final int waterFogColor;
    private final int skyColor;
    private final Optional<Integer> grassColorOverride;
    private final Optional<Integer> foliageColorOverride;

    private BiomeSpecialEffects(Builder b) {
        this.fogColor = b.fogColor;
        this.waterColor = b.waterColor;
        this.waterFogColor = b.waterFogColor;
        this.skyColor = b.skyColor;
        this.grassColorOverride = b.grassColorOverride;
        this.foliageColorOverride = b.foliageColorOverride;
    }

    public static class Builder {
        private int fogColor;
        private int waterColor;
        private int waterFogColor;
        private int skyColor;
        private Optional<Integer> grassColorOverride = Optional.empty();
        private Optional<Integer> foliageColorOverride = Optional.empty();

        public Builder fogColor(int color) {
            this.fogColor = color;
            return this;
        }

        public Builder waterColor(int color) {
            this.waterColor = color;
            return this;
        }

        public Builder waterFogColor(int color) {
            this.waterFogColor = color;
            return this;
        }

        public Builder skyColor(int color) {
            this.skyColor = color;
            return this;
        }

        public Builder grassColorOverride(int color) {
            this.grassColorOverride = Optional.of(color);
            return this;
        }

        public Builder foliageColorOverride(int color) {
            this.foliageColorOverride = Optional.of(color);
            return this;
        }

        /**
         * Colours that were never set stay 0 here, whereas Minecraft's builder throws
         * IllegalStateException when the fog, water, water fog or sky colour is missing.
         */
        public BiomeSpecialEffects build() {
            return new BiomeSpecialEffects(this);
        }
    }
}
