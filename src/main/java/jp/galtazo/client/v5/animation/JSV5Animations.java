/*
 * Maps six animals from JSV5Animals to animators in TravelersAnimationMap when init is called. It
 * reuses animator classes from earlier sets: two animals get the raptor animator, two the
 * tyrannosaur animator, one the alligator animator and one the Microceratus animator.
 */
package jp.galtazo.client.v5.animation;

import jp.galtazo.client.v1.animation.obj.AlligatorAnimator;
import jp.galtazo.client.v1.animation.obj.RaptorAnimator;
import jp.galtazo.client.v1.animation.obj.TyrannosaurusAnimator;
import jp.galtazo.client.v2.animation.obj.MicroceratusAnimator;
import jp.galtazo.server.v5.animal.JSV5Animals;

import travelers.client.render.animation.entity.TravelersAnimationMap;

public class JSV5Animations {

    public static void init() {
        // Each registration builds its own animator object, even where two animals share an
        // animator class.
        TravelersAnimationMap.register(JSV5Animals.DEINONYCHUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSV5Animals.DEINOSUCHUS, new AlligatorAnimator());
        TravelersAnimationMap.register(JSV5Animals.ALBERTOSAURUS, new TyrannosaurusAnimator());
        TravelersAnimationMap.register(JSV5Animals.LEPTOCEROPS, new MicroceratusAnimator());
        TravelersAnimationMap.register(JSV5Animals.ORODROMEUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSV5Animals.MAPUSAURUS, new TyrannosaurusAnimator());
    }

}
