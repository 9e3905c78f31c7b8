/*
 * Draws the incubator's menu panel and five percentage readouts over it. renderBg centres the
 * panel using imageWidth and imageHeight, blits the texture chosen by the theme, then calls
 * drawProgress at five fixed offsets. Each readout divides its own menu data slot (1 to 5) by the
 * shared maximum held in slot 0. render draws the base screen first and tooltips last, so tooltips
 * appear on top of everything else.
 */
package jp.galtazo.client.v1.screen.machine;

import jp.galtazo.JSTheme;
import jp.galtazo.client.base.screen.obj.machine.GenericScreen;
import jp.galtazo.server.v1.menu.obj.machine.IncubatorMachineMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class IncubatorMachineScreen extends GenericScreen<IncubatorMachineMenu>  {
    private static final String BASE_CONTAINER = "textures/gui/container/machine/incubator_gui";
    private static final int WIDTH = 177;
    private static final int HEIGHT = 193;

    public IncubatorMachineScreen(IncubatorMachineMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    /**
     * Builds the texture path; with jp true the suffix _jp goes before .png, so
     * incubator_gui_jp.png is used instead of incubator_gui.png.
     */
    private static ResourceLocation tex(boolean jp) {
        return ResourceLocation.fromNamespaceAndPath("galtazo", BASE_CONTAINER + (jp ? "_jp" : "") + ".png");
    }

    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float f, int mouseX, int mouseY) {
        boolean jp = theme == JSTheme.JP;
        int jsX = (width - this.imageWidth) / 2;
        int jsY = (height - this.imageHeight) / 2;
        // Drawn one pixel left of the centred x, covering WIDTH by HEIGHT of the texture from its
        // top-left corner.
        pGuiGraphics.blit(tex(jp), jsX - 1, jsY, 0, 0, WIDTH, HEIGHT);

        drawProgress(pGuiGraphics, 1, jsX + 81, jsY + 12);
        drawProgress(pGuiGraphics, 2, jsX + 117, jsY + 64);
        drawProgress(pGuiGraphics, 3, jsX + 45, jsY + 64);
        drawProgress(pGuiGraphics, 4, jsX + 43, jsY + 18);
        drawProgress(pGuiGraphics, 5, jsX + 119, jsY + 18);
    }

    /**
     * Nothing is drawn while either value is zero or less, which also keeps the division away from
     * a zero maximum. The cast truncates: progress 199 of max 200 gives 99.5, which is shown as
     * 99%.
     */
    private void drawProgress(GuiGraphics pGuiGraphics, int index, int x, int y) {
        int progress = menu.getData().get(index);
        int maxProgress = menu.getData().get(0);

        if (progress > 0 && maxProgress > 0) {
            int percent = (int) (100 * (double) progress / maxProgress);
            pGuiGraphics.drawString(this.font, Component.literal(percent +"%"), x, y, 0xFFFFFF);
        }
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int mouseX, int mouseY, float delta) {
        super.render(pGuiGraphics, mouseX, mouseY, delta);

        this.renderTooltip(pGuiGraphics, mouseX, mouseY);
    }
}
