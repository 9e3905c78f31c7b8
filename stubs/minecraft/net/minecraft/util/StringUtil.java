// Stand-in for Minecraft: net.minecraft.util.StringUtil, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.util;

public class StringUtil {
}
