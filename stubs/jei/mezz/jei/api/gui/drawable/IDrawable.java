// Stand-in for JEI: mezz.jei.api.gui.drawable.IDrawable, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

// Something of a fixed size that draws itself with its top left corner at (x, y).
public interface IDrawable {
    int getWidth();

    int getHeight();

    void draw(GuiGraphics graphics, int x, int y);
}
