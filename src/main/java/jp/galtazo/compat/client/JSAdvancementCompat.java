package jp.galtazo.compat.client;

import net.minecraft.advancements.DisplayInfo;
import net.minecraft.resources.ResourceLocation;

public class JSAdvancementCompat {
    public static ResourceLocation background(DisplayInfo displayInfo) {
        // Passes the display info's value straight through, with no fallback or copy.
        return displayInfo.m_14991_();
    }
}
