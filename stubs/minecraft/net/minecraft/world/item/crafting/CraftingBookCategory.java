// Stand-in for Minecraft: net.minecraft.world.item.crafting.CraftingBookCategory (the recipe-book tab a crafting recipe shows under), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC;
}
