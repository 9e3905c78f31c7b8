// Stand-in for Minecraft: net.minecraft.util.valueproviders.ConstantFloat, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.util.valueproviders;

public class ConstantFloat extends FloatProvider {
    private final float value;

    private ConstantFloat(float value) {
        this.value = value;
    }

    public static ConstantFloat of(float value) {
        return new ConstantFloat(value);
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }
}
