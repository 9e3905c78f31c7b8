/*
 * Draws the gene extractor GUI. It draws a themed 183x194 background and then a 112-pixel-wide
 * progress sprite whose visible height grows with the synced progress, up to 62 rows. In this
 * menu, data slot 0 holds progress and slot 1 holds the maximum.
 */
package jp.galtazo.client.screen.obj.machine;

import jp.galtazo.JSTheme;
import jp.galtazo.server.menu.obj.machine.GeneExtractorMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class GeneExtractorScreen extends GenericScreen<GeneExtractorMenu> {
    private static final String BASE_CONTAINER = "textures/gui/container/machine/gene_isolator_gui";
    private static final String BASE_SPRITE = "textures/gui/sprites/machine/gene_extractor_progress";
    private static final int WIDTH = 183;
    private static final int HEIGHT = 194;
    private static final int PROGRESS_SIZE = 62;

    public GeneExtractorScreen(GeneExtractorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    private static ResourceLocation tex(String path, boolean jp) {
        return ResourceLocation.fromNamespaceAndPath("galtazo", path + (jp ? "_jp" : "") + ".png");
    }

    @Override
    protected void renderBg(@NotNull GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        boolean jp = this.theme == JSTheme.JP;
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // The background is offset 4 pixels left and 28 pixels up from the centred menu origin.
        g.blit(tex(BASE_CONTAINER,jp),
                x-4,
                y-28,
                0, 0,
                WIDTH,HEIGHT
        );

        // Progress indicator
        int progress = getScaledProgress();
        // The sprite is drawn from its top with region height equal to the scaled progress,
        // against a 112x62 texture. A progress of 0 draws an empty region.
        g.blit(tex(BASE_SPRITE,jp),
                x + 30, y -14,
                0, 0,
                112,progress, 112, PROGRESS_SIZE
        );
    }

    private int getScaledProgress() {
        int progress = this.menu.getData().get(0); // progress
        int max = this.menu.getData().get(1);      // maxProgress
        // Multiplies before dividing to keep precision. For example, 50 of 200 gives 50*62/200 =
        // 15 rows. The result is 0 when either value is not positive, which avoids division by
        // zero.
        return (progress > 0 && max > 0) ? (progress * PROGRESS_SIZE / max) : 0;
    }
}
