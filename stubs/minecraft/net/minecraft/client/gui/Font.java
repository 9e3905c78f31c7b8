// Stand-in for Minecraft: net.minecraft.client.gui.Font, written from the mod's calls (not Minecraft's code).
// A plain fixed-advance font: every character is 6 pixels wide and a line is 9 pixels high.
package net.minecraft.client.gui;

public class Font {
    private static final int CHAR_WIDTH = 6;

    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }
}
