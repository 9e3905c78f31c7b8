/*
 * Two-sprite button that shows the hover sprite while hovered, focused or marked selected, and the
 * base sprite otherwise.
 */
package jp.galtazo.client.screen.obj.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class NoClickHoverClickButton extends Button {

  private final ResourceLocation base, hover;
  /**
   * Changed only by setSelected; pressing the button does not toggle it, so callers must set and
   * clear it themselves.
   */
  private boolean isSelected = false;

  public NoClickHoverClickButton(
      int pX,
      int pY,
      int pWidth,
      int pHeight,
      Component pMessage,
      OnPress pOnPress,
      ResourceLocation base,
      ResourceLocation hover) {
    super(pX, pY, pWidth, pHeight, pMessage, pOnPress, DEFAULT_NARRATION);
    this.hover = hover;
    this.base = base;
  }

  public void renderWidget(
      @NotNull GuiGraphics guiGraphics,
      int mouseX,
      int mouseY,
      float partialTick) {
    // Any one of the three states is enough to show the hover sprite.
    if (isHovered() || isFocused() || isSelected) {
      guiGraphics.blitSprite(
          hover,
          getWidth(), getHeight(), 0, 0, getX(), getY(),
          getWidth(), getHeight());
    } else {
      guiGraphics.blitSprite(
          base,
          getWidth(), getHeight(), 0, 0, getX(), getY(),
          getWidth(), getHeight());
    }
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }
}
