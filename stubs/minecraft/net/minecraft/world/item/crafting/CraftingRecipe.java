// Stand-in for Minecraft: net.minecraft.world.item.crafting.CraftingRecipe (a crafting-table recipe), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    CraftingBookCategory category();

    @Override
    default RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }
}
