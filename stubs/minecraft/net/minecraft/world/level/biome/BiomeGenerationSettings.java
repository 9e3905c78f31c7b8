// Stand-in for Minecraft: net.minecraft.world.level.biome.BiomeGenerationSettings, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.biome;

public class BiomeGenerationSettings {
    public static class Builder {
    }
}
