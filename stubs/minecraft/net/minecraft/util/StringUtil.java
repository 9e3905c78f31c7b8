// Stand-in for Minecraft: net.minecraft.util.StringUtil (text helpers), written from the mod's calls (not Minecraft's code).
package net.minecraft.util;

public class StringUtil {
    // printable characters other than the section sign (the formatting code marker)
    public static boolean isAllowedChatCharacter(char c) {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }
}
