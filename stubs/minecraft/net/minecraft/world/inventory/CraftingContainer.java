// Stand-in for Minecraft: net.minecraft.world.inventory.CraftingContainer (the slots of a crafting grid), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
}
