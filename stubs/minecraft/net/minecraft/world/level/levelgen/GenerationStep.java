// Stand-in for Minecraft: net.minecraft.world.level.levelgen.GenerationStep, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    // decoration steps, in the order they run
    public enum Decoration {
        LOCAL_MODIFICATIONS, SURFACE_STRUCTURES, UNDERGROUND_ORES, VEGETAL_DECORATION;
    }
}
