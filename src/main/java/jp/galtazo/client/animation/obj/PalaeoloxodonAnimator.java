/*
 * Poses the model in a fixed order each frame: the two body bones are tilted, the neck-to-head
 * chain turns toward the look target, and the tail chain receives the swing buffer. clientTick
 * runs the base tick and then refreshes that buffer from the entity's stored animation data.
 */
package jp.galtazo.client.animation.obj;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

public class PalaeoloxodonAnimator extends JSClientAnimator {
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {


        List<TravelersBoneState> headBones = getBones(animData, "neck_1","neck_2","head");
        List<TravelersBoneState> tailBones = getBones(animData, "tail_1","tail_2","tail_3");

        List<TravelersBoneState> leanBones = getBones(animData, "body_1","body_2");

        // The supplier is () -> false, so that argument never reports true for this animal.
        applyTilt(animatable, 2f, 0.05f, 0.04f, 0.12f, partialTick, () -> false, leanBones);

        // Head follows look target
        faceTarget(animatable, partialTick, 2f, headBones);

        // Tail swing buffer
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        getData(base).chainBuffer.calculateChainSwingBuffer(180, 3, 0.4f, 0.5f, base);
    }

}
