// Stand-in for Minecraft: net.minecraft.network.chat.Style (colour and formats of a text component), written from the mod's calls (not Minecraft's code).
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, false, false);

    private final Integer color;
    private final boolean bold;
    private final boolean italic;

    private Style(Integer color, boolean bold, boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    public Style withColor(int rgb) {
        return new Style(rgb, bold, italic);
    }

    public Style withColor(ChatFormatting format) {
        return format.isColor() ? withColor(format.getColor()) : this;
    }

    public Style withItalic(boolean value) {
        return new Style(color, bold, value);
    }

    /**
     * BOLD, RESET and the remaining decorations return the style unchanged here. In Minecraft,
     * RESET gives the empty style and the others set their flags.
     */
    public Style applyFormat(ChatFormatting format) {
        if (format.isColor()) {
            return withColor(format);
        }
        return format == ChatFormatting.ITALIC ? withItalic(true) : this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(color, s.color) && bold == s.bold && italic == s.italic;
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic);
    }
}
