/*
 * Animates a dilophosaurus each frame by turning the body-and-neck chain toward a target and
 * applying a tail swing buffer that clientTick recomputes every game tick.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class DilophosaurusAnimator extends JSClientAnimator {
    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData data) {
        // These bone names have no underscore, unlike the tail names below, so each must match the
        // model exactly for getBones to find it.
        List<TravelersBoneState> headBones = getBones(data, "body1", "body2", "neck1", "head");
        List<TravelersBoneState> tailBones = getBones(data, "tail_1", "tail_2", "tail_3", "tail_4");
        faceTarget(animatable, partialTick, 2.0F, headBones);
        data.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        // The base tick runs before the swing buffer is refreshed. updateModel then applies the
        // buffer with partialTick.
        this.getData(base).chainBuffer.calculateChainSwingBuffer(180, 3, 0.5F, 0.8F, base);
    }

}
