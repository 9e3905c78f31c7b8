// Stand-in for Minecraft: net.minecraft.core.NonNullList, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core;

public class NonNullList<T> {
}
