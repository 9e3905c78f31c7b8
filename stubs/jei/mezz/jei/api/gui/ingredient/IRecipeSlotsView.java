// Stand-in for JEI: mezz.jei.api.gui.ingredient.IRecipeSlotsView, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.gui.ingredient;

// All slots of a laid-out recipe, handed to a category's draw and tooltip methods (the mod's
// categories do not read it).
public interface IRecipeSlotsView {
}
