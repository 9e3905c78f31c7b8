/*
 * Drives the alligator's procedural pose. clientTick computes a tail swing buffer each tick after
 * the base update. updateModel then works each frame: it turns the body-to-head chain toward its
 * target, applies that buffer to the hips-and-tail chain and tilts the root while the animal is in
 * water.
 */
package jp.galtazo.client.v1.animation.obj;

import java.util.List;

import jp.galtazo.client.v1.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class AlligatorAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {

        List<TravelersBoneState> tailBones = this.getBones(animData,
            new String[]{"hips", "tail_1", "tail_2", "tail_3", "tail_4"});

        List<TravelersBoneState> headBones = this.getBones(animData,
            new String[]{"body_1", "body_2", "neck_1", "neck_2", "head"});

        this.faceTarget(animatable, partialTick, 3.0F, headBones);

        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);

        // The pitch target is the downward share of speed times 0.45, so even a straight dive
        // gives 0.45 and the 2.0 cap never binds. Roll comes from turns and is capped at 0.4. On
        // land the roll eases back to zero.
        applyTilt(animatable, 2.0f, 2.0f, 0.1f, 0.4f, partialTick, animatable::isInWater,
            this.getBones(animData, new String[]{"root"}));

    }

    @Override
    public void clientTick(SmartAnimalBase base) {

        super.clientTick(base);

        TravelersAnimationData data = this.getData(base);

        data.chainBuffer.calculateChainSwingBuffer(360, 4, 0.4F, 0.6F, base);

    }

}
