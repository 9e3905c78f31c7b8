/*
 * Each frame, turns a chain from "hips" up to "head" toward the look target and swings the
 * hips-and-tail chain from the buffer that clientTick refreshes. It then tilts only "root",
 * passing the entity's m_20069_ method as the tilt predicate.
 */
package jp.galtazo.client.animation.obj.refactored.v1;

import collinvht.travelers.client.render.animation.entity.TravelersAnimationData;
import collinvht.travelers.client.render.animation.entity.obj.TravelersBoneState;
import collinvht.travelers.server.animal.entity.SmartAnimalBase;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

public class AlligatorAnimator extends JSClientAnimator {

    /**
     * Fixed per-animal values named as pitch 1 and yaw 15; other animators in this package return
     * different pairs.
     */
    public int maxPitchAngle() {
        return 1;
    }

    public int maxYawAngle() {
        return 15;
    }

    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        // "hips" leads both this tail list and the head list below, so both the swing buffer and
        // faceTarget receive it.
        List<TravelersBoneState> tailBones = getBones(animData, "hips", "tail_1","tail_2","tail_3","tail_4");

        List<TravelersBoneState> headBones = getBones(animData, "hips", "body_1", "body_2", "neck_1", "neck_2", "head");

        faceTarget(animatable, partialTick, 3,headBones);

        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);

        applyTilt(animatable, 2f, 2f, 0.1f, 0.4f, partialTick, animatable::m_20069_, getBones(animData, "root"));
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);

        getData(base).chainBuffer.calculateChainSwingBuffer(360, 4, 0.4f, 0.6f, base);
    }

}
