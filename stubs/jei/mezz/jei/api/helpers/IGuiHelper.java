// Stand-in for JEI: mezz.jei.api.helpers.IGuiHelper, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

// Makes the drawables a category uses: an empty area, an item icon, JEI's recipe arrow and a part
// (u, v, width, height) of a texture.
public interface IGuiHelper {
    IDrawable createBlankDrawable(int width, int height);

    IDrawable createDrawableItemStack(ItemStack stack);

    IDrawable getRecipeArrow();

    IDrawable createDrawable(ResourceLocation texture, int u, int v, int width, int height);
}
