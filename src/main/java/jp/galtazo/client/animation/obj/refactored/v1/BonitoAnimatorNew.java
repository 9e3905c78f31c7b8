/*
 * Swings five body and tail bones as one chain, listed with "tail_5" before "tail_1". "root" is
 * both the first look bone and the only tilt bone, with the entity's m_20069_ method as the tilt
 * predicate. clientTick refreshes the swing buffer after the base tick.
 */
package jp.galtazo.client.animation.obj.refactored.v1;

import collinvht.travelers.client.render.animation.entity.TravelersAnimationData;
import collinvht.travelers.client.render.animation.entity.obj.TravelersBoneState;
import collinvht.travelers.server.animal.entity.SmartAnimalBase;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

public class BonitoAnimatorNew extends JSClientAnimator {
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        List<TravelersBoneState> tailBones = getBones(animData, "body_1", "body_2", "body_3", "tail_5", "tail_1");

        List<TravelersBoneState> headBones = getBones(animData, "root", "head");

        faceTarget(animatable, partialTick, 3, headBones);

        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);

        applyTilt(animatable, 2f, 0.8f, 0.1f, 0.3f, partialTick, animatable::m_20069_, getBones(animData, "root"));
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        getData(base).chainBuffer.calculateChainSwingBuffer(120, 6, 0.5f, 0.7f, base);
    }

}
