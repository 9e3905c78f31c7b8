/*
 * Animates a gallimimus each frame by turning a chain that starts at the hips toward a target and
 * applying a tail swing buffer that clientTick refreshes every game tick.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class GallimimusAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        // Including hips makes the turn begin at the rear of the body rather than at the neck.
        List<TravelersBoneState> headBones = getBones(animData, "hips", "body_1", "neck_1", "neck_2", "head");
        List<TravelersBoneState> tailBones = getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4");
        faceTarget(animatable, partialTick, 2.0F, headBones);
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        // This animator passes 1F as its last argument, the largest last value among the animators
        // here apart from Baryonyx. The base tick runs first.
        this.getData(base).chainBuffer.calculateChainSwingBuffer(360, 4, 0.5F, 1F, base);
    }
}
