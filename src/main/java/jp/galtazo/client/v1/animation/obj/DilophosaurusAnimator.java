/*
 * Poses the dilophosaurus: clientTick computes a tail swing buffer each tick, and updateModel
 * applies it to four tail bones after turning the body-to-head chain toward its target.
 */
package jp.galtazo.client.v1.animation.obj;

import java.util.List;

import jp.galtazo.client.v1.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class DilophosaurusAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData data) {

        // These bone names have no underscore, unlike the tail bones below and the chains in the
        // other animators.
        List<TravelersBoneState> headBones = this.getBones(data,
            new String[]{"body1", "body2", "neck1", "head"});

        List<TravelersBoneState> tailBones = this.getBones(data,
            new String[]{"tail_1", "tail_2", "tail_3", "tail_4"});

        this.faceTarget(animatable, partialTick, 2.0F, headBones);

        data.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);

    }

    @Override
    public void clientTick(SmartAnimalBase base) {

        super.clientTick(base);

        TravelersAnimationData data = this.getData(base);

        // The buffer covers the four tail bones read in updateModel.
        data.chainBuffer.calculateChainSwingBuffer(180, 3, 0.5F, 0.8F, base);


    }

}
