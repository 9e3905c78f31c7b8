// Stand-in for Minecraft: net.minecraft.tags.FluidTags, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.tags;

public class FluidTags {
}
