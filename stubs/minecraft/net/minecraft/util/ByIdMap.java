// Stand-in for Minecraft: net.minecraft.util.ByIdMap, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.util;

public class ByIdMap {
    public static class OutOfBoundsStrategy {
    }
}
