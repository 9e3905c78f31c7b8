/*
 * Slider whose value is set from the mouse x on click, on drag, and on each render while dragging.
 * It draws a 4x8 handle at the position matching the current value.
 */
package jp.galtazo.client.screen.obj.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A horizontal slider that maps handle position to a value between min and max. onRelease runs on
 * every mouse release.
 */
public class SliderButton extends Button {
  private final double minValue;
  private final double maxValue;
  private double currentValue;
  private boolean dragging;
  private final ResourceLocation sliderIcon;
  private static final int HANDLE_WIDTH = 4;
  private static final int HANDLE_HEIGHT = 8;

  /**
   * Separate from the press callback handed to Button; only mouseReleased invokes it.
   */
  private final OnPress onRelease;

  public SliderButton(
      OnPress onRelease,
      int x, int y, int w, int h,
      double min, double max, double initial,
      Component message,
      ResourceLocation icon,
      OnPress pOnPress) {
    super(x, y, w, h, message, pOnPress, DEFAULT_NARRATION);
    this.minValue = min;
    this.maxValue = max;
    this.currentValue = initial;
    this.sliderIcon = icon;
    this.onRelease = onRelease;
  }

  public double getValue() {
    return currentValue;
  }

  /**
   * Centres the handle on the cursor and clamps to 0..1: at x 0, width 104, range 0 to 10, a mouse
   * at 52 gives relativeX 50 and an effective width of 100, so the value is 5.
   */
  private void updateValue(double mouseX) {
    double relativeX = mouseX - getX() - HANDLE_WIDTH / 2.0;
    // The ratio needs a width greater than HANDLE_WIDTH.
    double effectiveWidth = this.width - HANDLE_WIDTH;
    double percent = relativeX / effectiveWidth;
    percent = Math.max(0, Math.min(1, percent));
    currentValue = minValue + (maxValue - minValue) * percent;
  }

  @Override
  protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    // Reverses the mapping in updateValue; it needs max different from min.
    double percent = (currentValue - minValue) / (maxValue - minValue);
    int handleX = (int) (getX() + percent * (this.width - HANDLE_WIDTH));
    int handleY = getY() + (this.height - HANDLE_HEIGHT) / 2;
    guiGraphics.blit(sliderIcon, handleX, handleY, 0.0F, 0.0F, HANDLE_WIDTH, HANDLE_HEIGHT, HANDLE_WIDTH, HANDLE_HEIGHT);
    // Updating here as well makes the value follow the cursor on each frame while dragging, in
    // addition to mouseDragged.
    if (dragging) {
      updateValue(mouseX);
    }
  }

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    // The hit test includes the top-left edge and excludes the far edges. A hit starts dragging
    // and returns without the base handler, so the Button press callback is not run from this
    // path.
    if (active && visible && mouseX >= getX() && mouseY >= getY() && mouseX < getX() + width && mouseY < getY() + height) {
      dragging = true;
      this.updateValue(mouseX);
      return true;
    }
    return super.mouseClicked(mouseX, mouseY, button);
  }

  @Override
  public boolean mouseReleased(double mouseX, double mouseY, int button) {
    // Dragging is cleared before onRelease runs, and the callback sees the value from the last
    // update.
    dragging = false;
    onRelease.onPress(this);
    return super.mouseReleased(mouseX, mouseY, button);
  }

  @Override
  public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
    if (dragging) {
      updateValue(mouseX);
      return true;
    }
    return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
  }
}
