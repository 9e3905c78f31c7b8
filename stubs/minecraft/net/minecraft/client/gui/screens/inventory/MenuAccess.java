// Stand-in for Minecraft: net.minecraft.client.gui.screens.inventory.MenuAccess, written from the mod's calls (not Minecraft's code): a screen that shows a menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuAccess<T extends AbstractContainerMenu> {
}
