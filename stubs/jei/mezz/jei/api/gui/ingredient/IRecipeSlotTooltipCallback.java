// Stand-in for JEI: mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.gui.ingredient;

import java.util.List;

import net.minecraft.network.chat.Component;

// Adds lines to the tooltip of a slot while it is shown.
@FunctionalInterface
public interface IRecipeSlotTooltipCallback {
    void onTooltip(IRecipeSlotView view, List<Component> tooltip);
}
