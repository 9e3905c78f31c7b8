/*
 * Registers a new tyrannosaur animator from the first set for Carcharodontosaurus in
 * TravelersAnimationMap when init is called.
 */
package jp.galtazo.client.v5_5.animation;

import jp.galtazo.client.v1.animation.obj.TyrannosaurusAnimator;
import jp.galtazo.server.v5_5.animal.JSV5_5Animals;

import travelers.client.render.animation.entity.TravelersAnimationMap;

public class JSV5_5Animations {

    public static void init() {
        TravelersAnimationMap.register(JSV5_5Animals.CARCHARODONTOSAURUS, new TyrannosaurusAnimator());
    }

}
