// Stand-in for Minecraft: net.minecraft.data.worldgen.placement.PlacementUtils, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.data.worldgen.placement;

public class PlacementUtils {
}
