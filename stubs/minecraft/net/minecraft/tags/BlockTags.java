// Stand-in for Minecraft: net.minecraft.tags.BlockTags, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.tags;

public class BlockTags {
}
