// Stand-in for Minecraft: net.minecraft.resources.ResourceLocation, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.resources;

public class ResourceLocation {
}
