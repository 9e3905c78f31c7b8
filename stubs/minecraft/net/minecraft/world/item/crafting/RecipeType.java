// Stand-in for Minecraft: net.minecraft.world.item.crafting.RecipeType (which machine a recipe belongs to), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = simple("crafting");

    private static <T extends Recipe<?>> RecipeType<T> simple(String name) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
