// Stand-in for Minecraft: net.minecraft.world.level.levelgen.carver.CanyonCarverConfiguration, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.carver;

public class CanyonCarverConfiguration {
    public static class CanyonShapeConfiguration {
    }
}
