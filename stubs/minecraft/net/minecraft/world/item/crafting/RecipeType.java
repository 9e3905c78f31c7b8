// Stand-in for Minecraft: net.minecraft.world.item.crafting.RecipeType (the kind of a recipe: which station looks it up), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = simple("crafting");

    static <T extends Recipe<?>> RecipeType<T> simple(String name) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
