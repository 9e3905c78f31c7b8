// Stand-in for Minecraft: net.minecraft.core.SectionPos, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core;

public class SectionPos {
}
