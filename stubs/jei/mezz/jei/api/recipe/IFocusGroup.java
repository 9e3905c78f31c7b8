// Stand-in for JEI: mezz.jei.api.recipe.IFocusGroup, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.recipe;

// The ingredients the user is looking up; handed to setRecipe (the mod's categories do not read it).
public interface IFocusGroup {
}
