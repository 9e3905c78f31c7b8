/*
 * Draws the nest container background, and only in debug mode adds percentage labels for five
 * build slots. Each label's value comes from the menu's data slots.
 */
package jp.galtazo.client.screen.obj.natural;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.obj.machine.GenericScreen;
import jp.galtazo.server.menu.obj.NestMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import travelers.TravelersMain;

public class NestScreen extends GenericScreen<NestMenu> {

  private static final ResourceLocation BASE_CONTAINER =
      JSCommon.createId("textures/gui/container/natural/nest_gui.png");
  private static final int WIDTH = 177;
  private static final int HEIGHT = 193;

  public NestScreen(NestMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
    super(pMenu, pPlayerInventory, pTitle);
  }

  @Override
  protected void renderBg(
      GuiGraphics pGuiGraphics,
      float pPartialTick,
      int pMouseX,
      int pMouseY) {
    // Centres the image in the window: the left edge is half the spare width, so a 400-wide window
    // and a 176-wide image give i = 112.
    int i = (this.width - this.imageWidth) / 2;
    int j = (this.height - this.imageHeight) / 2;
    // The 177x193 texture size is set here apart from imageWidth and imageHeight, which only drive
    // the centring, and it is drawn one pixel left of the computed origin.
    pGuiGraphics.blit(BASE_CONTAINER, i - 1, j, 0, 0, WIDTH, HEIGHT);
    if (TravelersMain.isDebugging()) {
      // Each label has a fixed offset from the origin and reads its own data index, 1 to 5.
      drawProgress(pGuiGraphics, 1, i + 70 + 21, j + 40 + 21);
      drawProgress(pGuiGraphics, 2, i + 139, j + 72 - 11);
      drawProgress(pGuiGraphics, 3, i + 14 - 8 + 9, j + 55 + 9 + 21);
      drawProgress(pGuiGraphics, 4, i + 34 + 9, j + 12 + 9 + 21);
      drawProgress(pGuiGraphics, 5, i + 61 + 79, j + 0 + 9 + 21);
    }
  }

  /**
   * Data slot 0 holds the total process time and slots 1 to 5 hold per-slot build times, all
   * halved by the nest. For example, 30 of 120 is drawn as "25%". Nothing is drawn while either
   * value is zero or negative, which also avoids dividing by zero.
   */
  private void drawProgress(GuiGraphics guiGraphics, int dataIndex, int x, int y) {
    int buildTime = menu.getData().get(dataIndex), processTime = menu.getData().get(0);
    if (buildTime > 0 && processTime > 0) {
      // Multiplying as a double before the cast keeps small ratios; the cast truncates, so 119 of
      // 120 shows 99%, and a build time above the process time shows more than 100%.
      int percent = (int) (buildTime * 100D / processTime);
      guiGraphics.drawString(this.font, Component.literal(percent + "%"), x, y, 0xFFFFFF);
    }
  }

  @Override
  public void render(
      GuiGraphics pGuiGraphics,
      int pMouseX,
      int pMouseY,
      float pPartialTick) {
    super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    // The tooltip is drawn after super.render so it sits on top of the screen contents.
    this.renderTooltip(pGuiGraphics, pMouseX, pMouseY);
  }
}
