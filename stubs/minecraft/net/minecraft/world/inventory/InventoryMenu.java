// Stand-in for Minecraft: net.minecraft.world.inventory.InventoryMenu, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.inventory;

public class InventoryMenu {
}
