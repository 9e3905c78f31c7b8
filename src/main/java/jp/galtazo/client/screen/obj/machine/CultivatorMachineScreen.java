/*
 * Draws the cultivator machine's GUI. It draws one 256x256 background, either the plain texture or
 * its "_jp" variant depending on the theme. It then draws up to three percentage labels. Each
 * label divides one slot of the menu's synced data by slot 0, which every label uses as the shared
 * maximum.
 */
package jp.galtazo.client.screen.obj.machine;

import jp.galtazo.JSTheme;
import jp.galtazo.server.menu.obj.machine.CultivatorMachineMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CultivatorMachineScreen extends GenericScreen<CultivatorMachineMenu> {
    /**
     * The tex method appends "_jp" when the JP theme is active and then ".png", so both texture
     * variants must exist under this base path.
     */
    private static final String BASE_PATH = "textures/gui/container/machine/cultivator_gui";

    private static final int BG_WIDTH = 256;
    private static final int BG_HEIGHT = 256;

    public CultivatorMachineScreen(CultivatorMachineMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    private ResourceLocation tex(boolean jp) { return ResourceLocation.fromNamespaceAndPath("galtazo", BASE_PATH + (jp ? "_jp" : "") + ".png"); }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        boolean jp = this.theme == JSTheme.JP;
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // The background is drawn 4 pixels left of and 28 pixels above the centred menu origin, so
        // it can extend beyond imageWidth and imageHeight.
        g.blit(tex(jp),
                x-4,
                y-28,
                0, 0,
                BG_WIDTH, BG_HEIGHT
        );

        // Data slots 1, 2 and 3 each have their own label position. A slot holding 0 draws no
        // label.
        drawProgress(g, 1, x + 82, y + 15);
        drawProgress(g, 2, x + 119, y + 45);
        drawProgress(g, 3, x + 46, y + 45);
    }

    private void drawProgress(GuiGraphics g, int index, int x, int y){
        int progress = menu.getData().get(index);
        int max = menu.getData().get(0);

        if (progress > 0 && max > 0) {
            // The multiply is done in double and then truncated. For example, progress 30 of max
            // 120 gives 100.0*30/120 = 25, drawn as "25%" in white.
            int percent = (int) (100.0 * progress / max);
            g.drawString(font,Component.literal(percent+"%"),x,y,0xFFFFFF);
        }
    }

    public int getScaledProgress() {
        int progress = this.menu.getData().get(1); // progress
        int max = this.menu.getData().get(0);      // maxProgress
        // Maps slot 1 onto a 49-pixel span. For example, 60 of 120 gives 60*49/120 = 24. The
        // result is 0 when either value is not positive, which also prevents division by zero.
        return (progress > 0 && max > 0) ? (progress * 49 / max) : 0;
    }
}
