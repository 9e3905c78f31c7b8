// Stand-in for Minecraft: net.minecraft.tags.TagKey, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.tags;

public class TagKey<T> {
}
