// Stand-in for Minecraft: net.minecraft.util.FastColor (packed colour helpers), written from the mod's calls (not Minecraft's code).
package net.minecraft.util;

public class FastColor {
    public static class ARGB32 {
        // the colour with full alpha
        public static int opaque(int color) {
            return color | 0xFF000000;
        }
    }
}
