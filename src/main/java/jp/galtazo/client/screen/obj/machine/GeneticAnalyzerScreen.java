/*
 * Draws the genetic analyzer GUI. It draws a themed 176x171 background at the centred menu origin
 * with no extra offset. It then draws a 49x22 progress arrow that widens from left to right as the
 * synced progress in slot 0 approaches the maximum in slot 1.
 */
package jp.galtazo.client.screen.obj.machine;

import jp.galtazo.JSTheme;
import jp.galtazo.server.menu.obj.machine.GeneticAnalyzerMachineMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GeneticAnalyzerScreen extends GenericScreen<GeneticAnalyzerMachineMenu> {
    private static final String BASE_CONTAINER = "textures/gui/container/machine/genetic_analyzer_gui";
    private static final String BASE_SPRITE = "textures/gui/sprites/machine/genetic_analyzer_progress";

    private static final int WIDTH = 176;
    private static final int HEIGHT = 171;
    private static final int PROGRESS_WIDTH = 49;
    private static final int PROGRESS_HEIGHT = 22;

    public GeneticAnalyzerScreen(GeneticAnalyzerMachineMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    private static ResourceLocation tex(String path, boolean jp) {
        return ResourceLocation.fromNamespaceAndPath("galtazo", path + (jp ? "_jp" : "") + ".png");
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        boolean jp = this.theme == JSTheme.JP;
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        g.blit(tex(BASE_CONTAINER, jp),
                x, y,
                0, 0,
                WIDTH, HEIGHT
        );


        int progress = this.menu.getData().get(0);
        // The arrow is skipped entirely while progress is 0.
        if (progress > 0) {
            // The region width is the scaled progress and the height is always the full 22 rows,
            // against a 49x22 texture.
            g.blit(tex(BASE_SPRITE, jp),
                    x + 63, y + 31,
                    0, 0,
                    getScaledProgress(), PROGRESS_HEIGHT,
                    PROGRESS_WIDTH, PROGRESS_HEIGHT
            );
        }
    }

    private int getScaledProgress() {
        int progress = this.menu.getData().get(0);
        int max = this.menu.getData().get(1);
        // For example, 30 of 90 gives 30*49/90 = 16 pixels. The result is 0 when either value is
        // not positive, which avoids division by zero.
        return (progress > 0 && max > 0) ? (progress * PROGRESS_WIDTH / max) : 0;
    }
}
