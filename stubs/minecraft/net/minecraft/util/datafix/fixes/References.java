// Stand-in for Minecraft: net.minecraft.util.datafix.fixes.References, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.util.datafix.fixes;

public class References {
}
