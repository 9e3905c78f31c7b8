// Stand-in for Minecraft: net.minecraft.data.worldgen.features.TreeFeatures, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.data.worldgen.features;

public class TreeFeatures {
}
