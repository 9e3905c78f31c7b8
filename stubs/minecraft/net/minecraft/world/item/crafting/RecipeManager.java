// Stand-in for Minecraft: net.minecraft.world.item.crafting.RecipeManager (the server's recipes, read from the data packs), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.Level;

public class RecipeManager {
    private List<RecipeHolder<?>> recipes = List.of();

    // the recipes of a data load, in place of the ones before
    public void replaceRecipes(List<RecipeHolder<?>> recipes) {
        this.recipes = List.copyOf(recipes);
    }

    // the first recipe of the type that matches the input
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        for (RecipeHolder<?> holder : recipes) {
            if (holder.value().getType() == type && ((T) holder.value()).matches(input, level)) {
                return Optional.of((RecipeHolder<T>) holder);
            }
        }
        return Optional.empty();
    }
}
