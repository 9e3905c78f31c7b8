/*
 * Animates an alligator model each render frame. The head chain turns toward a target, the tail
 * chain swings from a buffer that clientTick refills every game tick, and the root tilts only
 * while the animal is in water.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class AlligatorAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        List<TravelersBoneState> tailBones = getBones(animData, "hips", "tail_1", "tail_2", "tail_3", "tail_4");
        List<TravelersBoneState> headBones = getBones(animData, "body_1", "body_2", "neck_1", "neck_2", "head");

        // The five head bones run from body_1 up to head, so the turn is spread over the body as
        // well as the neck.
        faceTarget(animatable, partialTick, 3.0F, headBones);
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
        // The root bone alone tilts, and the method reference is evaluated here, so leaving water
        // takes effect on the next frame.
        this.applyTilt(animatable, 2.0F, 2.0F, 0.1F, 0.4F, partialTick, animatable::isInWater, getBones(animData, "root"));
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        // updateModel reads this buffer back with partialTick, so tail motion between ticks comes
        // from what this call stores.
        getData(base).chainBuffer.calculateChainSwingBuffer(360, 4, 0.4F, 0.6F, base);
    }
}
