/*
 * Poses the cearadactylus with no tail chain and no clientTick override: the neck and head track a
 * target, and the root tilts whenever the animal is off the ground.
 */
package jp.galtazo.client.v1.animation.obj;

import java.util.List;

import jp.galtazo.client.v1.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class CearadactylusAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {

        List<TravelersBoneState> headBones = this.getBones(animData, new String[]{"neck_1", "neck_2", "head"});

        this.faceTarget(animatable, partialTick, 2.0F, headBones);

        List<TravelersBoneState> bodyBones = this.getBones(animData, new String[]{"root"});

        // Being off the ground counts as flying, so jumps and falls also tilt the root; rotSpeed 5
        // gives the quickest easing of these animators.
        applyTilt(animatable, 5f, 0.8f, 0.1f, 0.5f, partialTick, () -> !animatable.onGround(), bodyBones);

    }

}
