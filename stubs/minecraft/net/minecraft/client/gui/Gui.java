// Stand-in for Minecraft: net.minecraft.client.gui.Gui, written from the mod's calls (not Minecraft's code): the in-game HUD, which draws nothing here.
package net.minecraft.client.gui;

public class Gui {
}
