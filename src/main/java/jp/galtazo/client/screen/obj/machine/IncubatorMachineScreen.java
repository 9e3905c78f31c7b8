/*
 * Draws the incubator's container screen: a themed background texture plus five percentage
 * readouts at fixed spots on it. renderBg centres the image and draws the texture that matches the
 * inherited theme. It then calls drawProgress once for each of data entries 1 to 5, all measured
 * against the shared maximum in entry 0. render defers to the superclass and then draws slot
 * tooltips on top.
 */
package jp.galtazo.client.screen.obj.machine;

import jp.galtazo.JSTheme;
import jp.galtazo.server.menu.obj.machine.IncubatorMachineMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class IncubatorMachineScreen extends GenericScreen<IncubatorMachineMenu> {
    /**
     * Base path without extension; tex appends "_jp" for the Japanese theme and then ".png".
     */
    private static final String BASE_CONTAINER = "textures/gui/container/machine/incubator_gui";
    private static final int WIDTH = 177;
    private static final int HEIGHT = 193;

    public IncubatorMachineScreen(IncubatorMachineMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    private static ResourceLocation tex(boolean japanese) {
        return ResourceLocation.fromNamespaceAndPath("galtazo", BASE_CONTAINER + (japanese ? "_jp" : "") + ".png");
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float pPartialTick, int pMouseX, int pMouseY) {
        boolean japanese = theme == JSTheme.JP;
        int i = (this.width - this.imageWidth) / 2;
        int j = (this.height - this.imageHeight) / 2;
        // The background is drawn one pixel left of the centred origin, copying WIDTH by HEIGHT
        // pixels from the texture's top-left corner.
        graphics.blit(tex(japanese), i-1, j, 0, 0, WIDTH, HEIGHT);
        drawProgress(graphics, 1, i + 81, j + 12);
        drawProgress(graphics, 2, i + 117, j + 64);
        drawProgress(graphics, 3, i + 45, j + 64);
        drawProgress(graphics, 4, i + 43, j + 18);
        drawProgress(graphics, 5, i + 119, j + 18);
    }

    // Slot 0 of the menu data holds the maximum, the given index the current progress
    private void drawProgress(GuiGraphics graphics, int index, int x, int y) {
        int progress = this.menu.getData().get(index);
        int max = this.menu.getData().get(0);
        // Hides the readout when nothing is running and prevents a division by zero when the
        // maximum is unset.
        if (progress <= 0 || max <= 0)
            return;
        // The multiplication is done in double, so large values cannot overflow int; for example,
        // 30 of 120 shows 25%, and 1 of 3 truncates 33.3 to 33%.
        int percent = (int) (100d * progress / max);
        graphics.drawString(this.font, Component.literal(percent + "%"), x, y, 0xFFFFFF);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        super.render(graphics, mouseX, mouseY, delta);
        // Called after super.render so tooltips appear over the background and widgets.
        this.renderTooltip(graphics, mouseX, mouseY);
    }
}
