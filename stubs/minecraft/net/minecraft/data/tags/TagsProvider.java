// Stand-in for Minecraft: net.minecraft.data.tags.TagsProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.data.tags;

public class TagsProvider {
    public static class TagLookup<T> {
    }
}
