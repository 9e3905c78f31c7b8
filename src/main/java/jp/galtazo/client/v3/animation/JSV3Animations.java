/*
 * Registers client animators for the four v3 animals by reusing v1 animator classes. Coelophysis
 * gets a RaptorAnimator, while Lycaenops, Postosuchus and Ornithosuchus each get their own
 * TriceratopsAnimator instance.
 */
package jp.galtazo.client.v3.animation;

import jp.galtazo.client.v1.animation.obj.RaptorAnimator;
import jp.galtazo.client.v1.animation.obj.TriceratopsAnimator;
import jp.galtazo.server.v3.animal.JSV3Animals;

import travelers.client.render.animation.entity.TravelersAnimationMap;

public class JSV3Animations{

    public static void init(){
        TravelersAnimationMap.register(JSV3Animals.COELOPHYSIS, new RaptorAnimator());
        TravelersAnimationMap.register(JSV3Animals.LYCAENOPS, new TriceratopsAnimator());
        TravelersAnimationMap.register(JSV3Animals.POSTOSUCHUS, new TriceratopsAnimator());
        TravelersAnimationMap.register(JSV3Animals.ORNITHOSUCHUS, new TriceratopsAnimator());
    }
}
