// Stand-in for Minecraft: net.minecraft.nbt.Tag, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.nbt;

public interface Tag {
}
