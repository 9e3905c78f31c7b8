/*
 * Tilts a meganeura's root bone each frame while it is not on the ground. It has no tail swing,
 * head turn or clientTick override.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class MeganeuraAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        // Only the root bone is tilted, so every child bone follows it.
        List<TravelersBoneState> bodyBones = getBones(animData, "root");

        // Tilt the body while airborne
        applyTilt(animatable, 2.0F, 0.5F, 0.2F, 0.6F, partialTick,
                () -> !animatable.onGround(), bodyBones);
    }
}
