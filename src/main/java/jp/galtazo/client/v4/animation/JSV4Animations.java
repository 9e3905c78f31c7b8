/*
 * Registers client animators for the six v4 animals, mostly by reusing animators from earlier
 * packs. Guapote uses BonitoAnimator, Ceratosaurus BaryonyxAnimator, Corythosaurus
 * HadrosaurAnimator, Mussaurus RaptorAnimator and Spinosaurus TyrannosaurusAnimator.
 * Mamenchisaurus gets its own MamenchisaurusAnimator, and each registration creates a fresh
 * animator instance.
 */
package jp.galtazo.client.v4.animation;

import jp.galtazo.client.v1.animation.obj.BonitoAnimator;
import jp.galtazo.client.v1.animation.obj.HadrosaurAnimator;
import jp.galtazo.client.v1.animation.obj.RaptorAnimator;
import jp.galtazo.client.v1.animation.obj.TyrannosaurusAnimator;
import jp.galtazo.client.v2.animation.obj.BaryonyxAnimator;
import jp.galtazo.client.v4.animation.obj.MamenchisaurusAnimator;
import jp.galtazo.server.v4.animal.JSV4Animals;

import travelers.client.render.animation.entity.TravelersAnimationMap;

public class JSV4Animations {

    public static void init() {
        TravelersAnimationMap.register(JSV4Animals.GUAPOTE, new BonitoAnimator());
        TravelersAnimationMap.register(JSV4Animals.CERATOSAURUS, new BaryonyxAnimator());
        TravelersAnimationMap.register(JSV4Animals.CORYTHOSAURUS, new HadrosaurAnimator());
        TravelersAnimationMap.register(JSV4Animals.MAMENCHISAURUS, new MamenchisaurusAnimator());
        TravelersAnimationMap.register(JSV4Animals.MUSSAURUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSV4Animals.SPINOSAURUS, new TyrannosaurusAnimator());
    }
}
