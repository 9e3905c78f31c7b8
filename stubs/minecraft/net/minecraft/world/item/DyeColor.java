// Stand-in for Minecraft: net.minecraft.world.item.DyeColor, written from the mod's calls (not Minecraft's code).
// Ids run 0..15 in declaration order (the mod's default jeep colour id 14 is RED); the colours are plain RGB picks for tinting.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE(0xFFFFFF), ORANGE(0xFF8000), MAGENTA(0xC040C0), LIGHT_BLUE(0x60A0FF),
    YELLOW(0xFFE000), LIME(0x80E020), PINK(0xFF90B0), GRAY(0x505050),
    LIGHT_GRAY(0xA0A0A0), CYAN(0x10A0A0), PURPLE(0x8030C0), BLUE(0x3040C0),
    BROWN(0x805030), GREEN(0x507010), RED(0xC02020), BLACK(0x101010);

    private final int textureDiffuseColor;

    DyeColor(int rgb) {
        this.textureDiffuseColor = 0xFF000000 | rgb;
    }

    public int getId() {
        return ordinal();
    }

    // ARGB
    public int getTextureDiffuseColor() {
        return textureDiffuseColor;
    }

    // an unknown id gives WHITE
    public static DyeColor byId(int id) {
        DyeColor[] all = values();
        return id >= 0 && id < all.length ? all[id] : WHITE;
    }
}
