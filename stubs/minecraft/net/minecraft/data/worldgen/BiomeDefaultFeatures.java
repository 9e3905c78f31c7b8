// Stand-in for Minecraft: net.minecraft.data.worldgen.BiomeDefaultFeatures, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.data.worldgen;

public class BiomeDefaultFeatures {
}
