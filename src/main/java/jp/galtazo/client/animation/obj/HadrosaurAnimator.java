/*
 * Animates a hadrosaur each frame by turning a chain from body_2 through neck_1 to head toward a
 * target and swinging four tail bones from a buffer that clientTick refreshes each game tick.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class HadrosaurAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        List<TravelersBoneState> tailBones = getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4");
        List<TravelersBoneState> headBones = getBones(animData, "body_2", "neck_1", "head");

        // A turn factor of 1.7F, which is lower than most animators here, is spread over three
        // bones.
        faceTarget(animatable, partialTick, 1.7F, headBones);
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        // The buffer is refreshed after the base tick so that updateModel can apply it with
        // partialTick.
        this.getData(base).chainBuffer.calculateChainSwingBuffer(180, 4, 0.5F, 0.75F, base);
    }
}
