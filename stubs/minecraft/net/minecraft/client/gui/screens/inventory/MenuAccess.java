// Stand-in for Minecraft: net.minecraft.client.gui.screens.inventory.MenuAccess, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.gui.screens.inventory;

public class MenuAccess<T> {
}
