// Stand-in for Minecraft: net.minecraft.world.item.crafting.RecipeHolder (a loaded recipe with its id), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public record RecipeHolder<T extends Recipe<?>>(ResourceLocation id, T value) {
}
