/*
 * Guidebook tab that first draws a 45x24 bar sprite, the left or right one as chosen at
 * construction, centred in the widget. Under the JP theme the bar is swapped for its "_jp"
 * variant. Over the bar it draws a full-size sprite that switches from base to hover while the tab
 * is hovered or focused.
 */
package jp.galtazo.client.screen.obj.widget;

import jp.galtazo.JSCommon;
import jp.galtazo.JSTheme;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class GuidebookTab extends Button {

  private static final String BAR_LEFT = "container/guidebook/bar_left";
  private static final String BAR_RIGHT = "container/guidebook/bar_right";

  private final ResourceLocation base, hover;
  private final boolean right;

  public GuidebookTab(
      boolean isRight,
      int pX,
      int pY,
      int pWidth,
      int pHeight,
      Component pMessage,
      OnPress pOnPress,
      ResourceLocation base,
      ResourceLocation hover) {
    super(pX, pY, pWidth, pHeight, pMessage, pOnPress, DEFAULT_NARRATION);
    this.right = isRight;
    this.base = base;
    this.hover = hover;
  }

  /**
   * The Japanese theme appends "_jp", for example "container/guidebook/bar_left_jp". The namespace
   * is always "galtazo".
   */
  private static ResourceLocation tex(String base, boolean isJapanese) {
    return ResourceLocation.fromNamespaceAndPath("galtazo", base + (isJapanese ? "_jp" : ""));
  }

  public void renderWidget(
      @NotNull GuiGraphics guiGraphics,
      int mouseX,
      int mouseY,
      float partialTick) {
    // The theme is read on every frame, so a config change shows on the next render without
    // rebuilding the tab.
    final boolean isJapanese = JSTheme.JP == JSCommon.config.theme;
    final int bw = 45, bh = 24;
    // Centres the fixed bar in the widget: a 65x30 tab at (10, 10) puts the bar at (20, 13); a
    // widget smaller than the bar gives negative offsets.
    int bx = getX() + (this.getWidth() - bw) / 2, by = getY() + (this.getHeight() - bh) / 2;
    guiGraphics.blitSprite(
        tex(right ? BAR_RIGHT : BAR_LEFT, isJapanese),
        bw, bh, 0, 0, bx, by, bw, bh);
    // Drawn second, so this sprite lies over the bar.
    guiGraphics.blitSprite(
        isHovered() || isFocused() ? hover : base,
        getWidth(), getHeight(), 0, 0, getX(), getY(),
        getWidth(), getHeight());
  }
}
