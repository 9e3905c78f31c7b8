/*
 * Turns a goat's neck and head toward a target each render frame. There is no tail swing, tilt or
 * clientTick override.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class GoatAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        // The capitalised "Neck" name must match the model's bone name exactly.
        List<TravelersBoneState> headBones = getBones(animData, "Neck", "head");
        faceTarget(animatable, partialTick, 1.5F, headBones);
    }
}
