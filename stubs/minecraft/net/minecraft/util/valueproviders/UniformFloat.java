// Stand-in for Minecraft: net.minecraft.util.valueproviders.UniformFloat, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.util.valueproviders;

// a float drawn evenly from [min, max)
public class UniformFloat extends FloatProvider {
    private final float min;
    private final float max;

    private UniformFloat(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static UniformFloat of(float min, float max) {
        if (max <= min) {
            throw new IllegalArgumentException("Max must be larger than min: [" + min + ", " + max + "]");
        }
        return new UniformFloat(min, max);
    }

    @Override
    public String toString() {
        return "[" + min + "-" + max + "]";
    }
}
