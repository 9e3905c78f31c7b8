/*
 * Animates a bonito each frame. The head turns toward a target, a body-and-tail chain swings from
 * a buffer that clientTick refreshes each game tick, and the root tilts while the fish is in
 * water.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class BonitoAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        // The swing chain is built in the listed order: three body bones, then tail_5, then
        // tail_1.
        List<TravelersBoneState> tailBones = getBones(animData, "body_1", "body_2", "body_3", "tail_5", "tail_1");
        List<TravelersBoneState> headBones = getBones(animData, "head");

        faceTarget(animatable, partialTick, 3.0F, headBones);
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
        // The root tilts only while isInWater is true. This gate is the same one the alligator
        // animator uses, but the numbers passed here differ.
        applyTilt(animatable, 2.0F, 0.8F, 0.1F, 0.3F, partialTick, animatable::isInWater, getBones(animData, "root"));
    }



    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        this.getData(base).chainBuffer.calculateChainSwingBuffer(120, 6, 0.5F, 0.7F, base);
    }
}
