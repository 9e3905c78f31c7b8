// Stand-in for Minecraft: net.minecraft.ChatFormatting (text colours and formats), written from the mod's calls (not Minecraft's code).
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY("dark_gray", '8', 0x555555),
    BLUE("blue", '9', 0x5555FF),
    GREEN("green", 'a', 0x55FF55),
    AQUA("aqua", 'b', 0x55FFFF),
    RED("red", 'c', 0xFF5555),
    YELLOW("yellow", 'e', 0xFFFF55),
    GOLD("gold", '6', 0xFFAA00),
    GRAY("gray", '7', 0xAAAAAA),
    ITALIC("italic", 'o', null);

    private final char code;
    private final Integer color;

    ChatFormatting(String name, char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    public boolean isColor() {
        return color != null;
    }

    // RGB, or null for a format
    public Integer getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
