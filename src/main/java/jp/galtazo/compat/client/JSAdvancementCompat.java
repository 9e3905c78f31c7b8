package jp.galtazo.compat.client;

import net.minecraft.advancements.DisplayInfo;
import net.minecraft.resources.ResourceLocation;

public class JSAdvancementCompat {
    public static ResourceLocation background(DisplayInfo displayInfo) {
        // Passes the display info's background straight through (null when it has none), with no copy.
        return displayInfo.getBackground().orElse(null);
    }
}
