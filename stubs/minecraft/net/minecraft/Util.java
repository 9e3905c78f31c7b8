// Stand-in for Minecraft: net.minecraft.Util, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft;

public class Util {
}
