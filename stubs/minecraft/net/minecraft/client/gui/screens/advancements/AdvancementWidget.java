// Stand-in for Minecraft: net.minecraft.client.gui.screens.advancements.AdvancementWidget, written from the mod's calls (not Minecraft's code). Draws nothing.
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.client.gui.GuiGraphics;

public class AdvancementWidget {
    public void drawConnectivity(GuiGraphics guiGraphics, int x, int y, boolean dropShadow) {
    }

    public void draw(GuiGraphics guiGraphics, int x, int y) {
    }
}
