// Stand-in for Minecraft: net.minecraft.data.tags.IntrinsicHolderTagsProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.data.tags;

public class IntrinsicHolderTagsProvider {
    public static class IntrinsicTagAppender<T> {
    }
}
