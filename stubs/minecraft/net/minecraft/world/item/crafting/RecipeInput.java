// Stand-in for Minecraft: net.minecraft.world.item.crafting.RecipeInput (the stacks a recipe is matched against), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface RecipeInput {
    ItemStack getItem(int index);

    int size();
}
