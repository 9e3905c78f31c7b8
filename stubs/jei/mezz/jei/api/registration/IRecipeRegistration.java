// Stand-in for JEI: mezz.jei.api.registration.IRecipeRegistration, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.registration;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

// Given to registerRecipes: recipes of a type, and information pages for an item.
public interface IRecipeRegistration {
    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);

    void addIngredientInfo(ItemLike item, Component... descriptionLines);
}
