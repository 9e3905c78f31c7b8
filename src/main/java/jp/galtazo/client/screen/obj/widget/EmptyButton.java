/*
 * Button that draws no background or frame but keeps click handling and a scrolling label.
 */
package jp.galtazo.client.screen.obj.widget;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class EmptyButton extends Button {

  public EmptyButton(
      int pX,
      int pY,
      int pWidth,
      int pHeight,
      Component pMessage,
      OnPress pOnPress) {
    super(pX, pY, pWidth, pHeight, pMessage, pOnPress, DEFAULT_NARRATION);
  }

  // Draws nothing; the button is invisible.
  protected void renderWidget(
      @NotNull GuiGraphics guiGraphics,
      int mouseX,
      int mouseY,
      float partialTick) {
  }

  public void renderString(
      @NotNull GuiGraphics guiGraphics,
      @NotNull Font font,
      int color) {
    // The 2 is the margin passed to renderScrollingString, so the label scrolls or clips two
    // pixels inside each edge.
    renderScrollingString(guiGraphics, font, 2, color);
  }

  public void onPress() {
    // Runs the press callback with this button; AttachableButton relies on super.onPress doing
    // this before its own callback.
    onPress.onPress(this);
  }
}
