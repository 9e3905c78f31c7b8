/*
 * Invisible button that runs its main press callback and then an optional second one, attached
 * later through setOnPressCosmetic.
 */
package jp.galtazo.client.screen.obj.widget;

import net.minecraft.network.chat.Component;

public class AttachableButton extends EmptyButton {

  protected OnPress onPressCosmetic;

  public AttachableButton(
      int pX,
      int pY,
      int pWidth,
      int pHeight,
      Component pMessage,
      OnPress pOnPress) {
    super(pX, pY, pWidth, pHeight, pMessage, pOnPress);
  }

  public void onPress() {
    // The main callback always runs first; the cosmetic one runs only when it has been set, and
    // null means there is none.
    super.onPress();
    if (onPressCosmetic != null) {
      onPressCosmetic.onPress(this);
    }
  }

  public void setOnPressCosmetic(OnPress onPressCosmetic) {
    this.onPressCosmetic = onPressCosmetic;
  }

  public OnPress getOnPressCosmetic() {
    return onPressCosmetic;
  }
}
