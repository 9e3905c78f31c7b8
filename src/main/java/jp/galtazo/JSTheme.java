/*
 * Selectable themes; each pairs the name returned by getSerializedName with an RGB color that has
 * no alpha byte.
 */
package jp.galtazo;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum JSTheme implements StringRepresentable {
    DEFAULT("default", 0xADF5FF),
    JP("jp", 0x6A827F);
    private final String value;
    private final int color;

    JSTheme(String value, int color) {
        this.value = value;
        this.color = color;
    }

    @Override
    public @NotNull String getSerializedName() {
        return this.value;
    }

    /**
     * Returns the plain RGB value, e.g. 0xADF5FF for DEFAULT, so the top byte is zero.
     */
    public int getColor() {
        return this.color;
    }
}
