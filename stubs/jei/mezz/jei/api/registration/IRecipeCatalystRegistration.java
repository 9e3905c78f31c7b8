// Stand-in for JEI: mezz.jei.api.registration.IRecipeCatalystRegistration, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.item.ItemStack;

// Given to registerRecipeCatalysts: a stack that makes recipes of the given types (a machine block).
public interface IRecipeCatalystRegistration {
    void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes);
}
