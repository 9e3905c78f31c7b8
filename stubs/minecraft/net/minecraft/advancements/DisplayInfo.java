// Stand-in for Minecraft: net.minecraft.advancements.DisplayInfo (how an advancement is shown), written from the mod's calls (not Minecraft's code).
package net.minecraft.advancements;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class DisplayInfo {
    private final ItemStack icon;
    private final Optional<ResourceLocation> background;
    private final AdvancementType type;
    private final boolean hidden;

    /**
     * Drops title, description, showToast and announceChat, which Minecraft's DisplayInfo keeps
     * and returns from getters.
     */
    public DisplayInfo(ItemStack icon, Component title, Component description, Optional<ResourceLocation> background, AdvancementType type,
            boolean showToast, boolean announceChat, boolean hidden) {
        this.icon = icon;
        this.background = background;
        this.type = type;
        this.hidden = hidden;
    }

    public ItemStack getIcon() {
        return icon;
    }

    public Optional<ResourceLocation> getBackground() {
        return background;
    }

    public AdvancementType getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }
}
