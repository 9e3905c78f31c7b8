/*
 * Refreshes a tail swing buffer in clientTick and applies it in updateModel. The head chain passed
 * to faceTarget begins at body_2, so one torso bone turns along with the neck and head.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class TroodonAnimator extends JSClientAnimator {
	@Override
	public void updateModel(final SmartAnimalBase animatable, final float partialTick, final TravelersAnimationData animData) {
		final List<TravelersBoneState> tailBones = this.getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4");
		final List<TravelersBoneState> headBones = this.getBones(animData, "body_2", "neck_1", "head");
        this.faceTarget(animatable, partialTick, 2, headBones);
		animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
	}


    @Override
    public void clientTick(final SmartAnimalBase base) {
        super.clientTick(base);
        // The first two arguments, 360 and 6, are the largest here except for the tyrannosaurus's
        // 6; the tail still has only four bones.
        this.getData(base).chainBuffer.calculateChainSwingBuffer(360, 6, 0.5f, 1.0F, base);
    }
}
