// Stand-in for JEI: mezz.jei.api.gui.builder.IRecipeLayoutBuilder, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

// Given to a category's setRecipe: each addSlot places one slot at (x, y) of the recipe area.
public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);
}
