/*
 * Sprite button that shows the hover sprite while the mouse is over it and the other sprite only
 * while focused and not hovered. It draws nothing otherwise but still responds to clicks.
 */
package jp.galtazo.client.screen.obj.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class HoverClickButton extends Button {

  /**
   * location holds the constructor's click argument, shown only on focus.
   */
  private final ResourceLocation location, hover;

  public HoverClickButton(
      int pX,
      int pY,
      int pWidth,
      int pHeight,
      Component pMessage,
      OnPress pOnPress,
      ResourceLocation click,
      ResourceLocation hover) {
    super(pX, pY, pWidth, pHeight, pMessage, pOnPress, DEFAULT_NARRATION);
    this.location = click;
    this.hover = hover;
  }

  public void renderWidget(
      @NotNull GuiGraphics guiGraphics,
      int mouseX,
      int mouseY,
      float partialTick) {
    // Hover takes priority over focus; with neither, the widget is transparent.
    if (isHovered()) {
      guiGraphics.blitSprite(
          hover,
          getWidth(), getHeight(), 0, 0, getX(), getY(),
          getWidth(), getHeight());
    } else if (isFocused()) {
      guiGraphics.blitSprite(
          location,
          getWidth(), getHeight(), 0, 0, getX(), getY(),
          getWidth(), getHeight());
    }
  }
}
