// Stand-in for Minecraft: net.minecraft.core.HolderGetter, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core;

public interface HolderGetter<T> {
}
