// Stand-in for Minecraft: net.minecraft.nbt.ListTag, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.nbt;

public class ListTag {
}
