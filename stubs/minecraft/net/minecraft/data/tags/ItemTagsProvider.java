// Stand-in for Minecraft: net.minecraft.data.tags.ItemTagsProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.data.tags;

public class ItemTagsProvider {
}
