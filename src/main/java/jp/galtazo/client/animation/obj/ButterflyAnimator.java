/*
 * Tilts a butterfly's root bone each frame while it is off the ground. It has no tail swing, head
 * turn or clientTick override.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class ButterflyAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        List<TravelersBoneState> bodyBones = getBones(animData, "root");
        // The supplier is evaluated inside applyTilt, so onGround is read on the frame it is used.
        applyTilt(animatable, 2.0F, 0.5F, 0.2F, 0.6F, partialTick,
                () -> !animatable.onGround(), bodyBones);
    }
}
