// Stand-in for Minecraft: net.minecraft.util.FormattedCharSequence (one line of text ready to draw, as Font.split gives it), written from the mod's calls (not Minecraft's code).
package net.minecraft.util;

public interface FormattedCharSequence {
}
