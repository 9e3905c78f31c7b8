// Stand-in for Minecraft: net.minecraft.world.level.FoliageColor, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

// Leaf tint from temperature and downfall (both 0..1), blended between a warm-dry, a warm-wet
// and a cold tint.
public class FoliageColor {
    private static final int DEFAULT = 0x48B518;
    private static final int WARM_WET = 0x1ABF00;
    private static final int WARM_DRY = 0xAEA42A;
    private static final int COLD = 0x60A17B;

    public static int get(double temperature, double downfall) {
        double t = Math.max(0.0, Math.min(1.0, temperature));
        double d = Math.max(0.0, Math.min(1.0, downfall)) * t;
        double wCold = 1.0 - t;
        double wWet = d;
        double wDry = t - d;
        int r = (int) Math.round(wCold * ((COLD >> 16) & 255) + wWet * ((WARM_WET >> 16) & 255) + wDry * ((WARM_DRY >> 16) & 255));
        int g = (int) Math.round(wCold * ((COLD >> 8) & 255) + wWet * ((WARM_WET >> 8) & 255) + wDry * ((WARM_DRY >> 8) & 255));
        int b = (int) Math.round(wCold * (COLD & 255) + wWet * (WARM_WET & 255) + wDry * (WARM_DRY & 255));
        return (r << 16) | (g << 8) | b;
    }

    public static int getDefaultColor() {
        return DEFAULT;
    }
}
