// Stand-in for Minecraft: net.minecraft.client.gui.GuiGraphics, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.gui;

public class GuiGraphics {
}
