/*
 * Runs every versioned animation set's init in a fixed order, V1 through V6 with V5_5 placed
 * between V5 and V6, so one call to JSAnimations.init sets up all seven sets.
 */
package jp.galtazo.client.base.animation;

import jp.galtazo.client.v1.animation.JSV1Animations;
import jp.galtazo.client.v2.animation.JSV2Animations;
import jp.galtazo.client.v3.animation.JSV3Animations;
import jp.galtazo.client.v4.animation.JSV4Animations;
import jp.galtazo.client.v5.animation.JSV5Animations;
import jp.galtazo.client.v5_5.animation.JSV5_5Animations;
import jp.galtazo.client.v6.animation.JSV6Animations;

public class JSAnimations {
  public static void init() {
    JSV1Animations.init();
    JSV2Animations.init();
    JSV3Animations.init();
    JSV4Animations.init();
    JSV5Animations.init();
    JSV5_5Animations.init();
    JSV6Animations.init();
  }
}
