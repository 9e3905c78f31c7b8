/*
 * Turns an ostrich's body and neck chain toward a target each render frame. It has no tail swing,
 * tilt or clientTick override.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class OstrichAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        // The chain starts at hips and ends at neck_2 with no head bone listed, so only these four
        // bones share the turn.
        List<TravelersBoneState> headBones = getBones(animData, "hips", "body_1", "neck_1", "neck_2");
        faceTarget(animatable, partialTick, 2.0F, headBones);
    }
}
