/*
 * Registers a new tyrannosaur animator for Indominus in TravelersAnimationMap when init is called.
 */
package jp.galtazo.client.v6.animation;

import jp.galtazo.client.v1.animation.obj.TyrannosaurusAnimator;
import jp.galtazo.server.v6.animal.JSV6Animals;

import travelers.client.render.animation.entity.TravelersAnimationMap;

public class JSV6Animations {

    public static void init() {
        TravelersAnimationMap.register(JSV6Animals.INDOMINUS, new TyrannosaurusAnimator());
    }

}
