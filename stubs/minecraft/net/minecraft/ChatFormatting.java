// Stand-in for Minecraft: net.minecraft.ChatFormatting, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft;

public enum ChatFormatting {
    AQUA, BLUE, DARK_GRAY, GOLD, GRAY, GREEN, ITALIC, RED, YELLOW;
}
