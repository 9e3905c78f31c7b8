// Stand-in for JEI: mezz.jei.api.registration.IRecipeCategoryRegistration, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.registration;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;

// Given to registerCategories.
public interface IRecipeCategoryRegistration {
    IJeiHelpers getJeiHelpers();

    void addRecipeCategories(IRecipeCategory<?>... categories);
}
