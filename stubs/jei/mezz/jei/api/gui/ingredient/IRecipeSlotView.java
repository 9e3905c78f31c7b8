// Stand-in for JEI: mezz.jei.api.gui.ingredient.IRecipeSlotView, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.gui.ingredient;

// A laid-out slot, as a tooltip callback is given it (the mod's callbacks do not read it).
public interface IRecipeSlotView {
}
