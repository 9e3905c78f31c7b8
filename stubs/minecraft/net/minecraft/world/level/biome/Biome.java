// Stand-in for Minecraft: net.minecraft.world.level.biome.Biome, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.biome;

public class Biome {
    public static class BiomeBuilder {
    }
}
