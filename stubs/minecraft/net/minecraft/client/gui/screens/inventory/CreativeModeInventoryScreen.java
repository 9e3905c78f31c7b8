// Stand-in for Minecraft: net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.gui.screens.inventory;

public class CreativeModeInventoryScreen {
    public static class ItemPickerMenu {
    }
}
