// Stand-in for JEI: mezz.jei.api.recipe.RecipeIngredientRole, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.recipe;

// Whether a slot holds something the recipe takes or something it gives.
public enum RecipeIngredientRole {
    INPUT,
    OUTPUT
}
