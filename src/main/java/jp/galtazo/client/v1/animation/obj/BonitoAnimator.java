/*
 * Poses the bonito: only the head tracks its target, the body and tail chain swings from the
 * buffer clientTick computes, and the root tilts with its swim direction while in water.
 */
package jp.galtazo.client.v1.animation.obj;

import java.util.List;

import jp.galtazo.client.v1.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class BonitoAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {

        // tail_5 is listed before tail_1, so along this chain tail_5 sits fourth and tail_1 last.
        List<TravelersBoneState> tailBones = this.getBones(animData,
            new String[]{"body_1", "body_2", "body_3", "tail_5", "tail_1"});

        List<TravelersBoneState> headBones = this.getBones(animData, new String[]{"head"});

        this.faceTarget(animatable, partialTick, 3.0F, headBones);

        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);

        // A straight dive gives a pitch target of 0.45, under the 0.8 cap. Roll is capped at 0.3,
        // and out of water it eases back to zero.
        applyTilt(animatable, 2f, 0.8f, 0.1f, 0.3f, partialTick, animatable::isInWater,
            this.getBones(animData, new String[]{"root"}));

    }

    @Override
    public void clientTick(SmartAnimalBase base) {

        super.clientTick(base);

        TravelersAnimationData data = this.getData(base);

        data.chainBuffer.calculateChainSwingBuffer(120, 6, 0.5F, 0.7F, base);

    }

}
