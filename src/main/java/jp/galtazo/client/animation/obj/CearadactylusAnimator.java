/*
 * Animates a cearadactylus each frame by turning a three-bone neck chain toward a target and then
 * tilting the root while the animal is not on the ground.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class CearadactylusAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        List<TravelersBoneState> headBones = getBones(animData, "neck_1", "neck_2", "head");
        faceTarget(animatable, partialTick, 2.0F, headBones);

        List<TravelersBoneState> bodyBones = getBones(animData, "root");
        // The first argument is the int 5, widened to float. The root tilts only while onGround is
        // false.
        applyTilt(animatable, 5, 0.8F, 0.1F, 0.5F, partialTick,
                () -> !animatable.onGround(), bodyBones);
    }
}
