// Stand-in for Minecraft: net.minecraft.client.gui.components.Renderable, written from the mod's calls (not Minecraft's code).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);
}
