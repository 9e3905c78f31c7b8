// Stand-in for Minecraft: net.minecraft.resources.ResourceKey, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.resources;

public class ResourceKey<T> {
}
