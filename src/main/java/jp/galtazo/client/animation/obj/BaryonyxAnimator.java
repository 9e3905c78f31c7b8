/*
 * Animates a baryonyx each frame by turning a four-bone chain from body_1 to head toward a target
 * and swinging four tail bones from a buffer that clientTick refreshes each game tick.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class BaryonyxAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        List<TravelersBoneState> headBones = getBones(animData, "body_1", "body_2", "neck_1", "head");
        List<TravelersBoneState> tailBones = getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4");
        // The head chain turns before the tail buffer is applied, and the two steps touch separate
        // bone lists.
        faceTarget(animatable, partialTick, 2.0F, headBones);
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        // The base tick runs first, then the swing buffer is recomputed. This animator passes 15
        // as its second argument, while most others here pass a value between 3 and 7.
        this.getData(base).chainBuffer.calculateChainSwingBuffer(180, 15, 1.0F, 1.0F, base);
    }
}
