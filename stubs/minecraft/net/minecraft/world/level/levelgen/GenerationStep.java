// Stand-in for Minecraft: net.minecraft.world.level.levelgen.GenerationStep, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Decoration {
        LOCAL_MODIFICATIONS, SURFACE_STRUCTURES, UNDERGROUND_ORES, VEGETAL_DECORATION;
    }
}
