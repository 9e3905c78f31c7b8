// Stand-in for Minecraft: net.minecraft.world.item.crafting.CraftingRecipe, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.item.crafting;

public class CraftingRecipe {
    public static class ShapelessSerializerBase<T> {
    }
}
