/*
 * Computes the tail swing buffer once per client tick and applies it to four tail bones in
 * updateModel, using partialTick. Only the neck and head go to faceTarget, with factor 2.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class TriceratopsAnimator extends JSClientAnimator {
	@Override
	public void updateModel(final SmartAnimalBase animatable, final float partialTick, final TravelersAnimationData animData) {
		// The tail list is built before faceTarget runs, but it is applied only after it, so the
		// head turn and the tail swing happen in that order.
		final List<TravelersBoneState> tailBones = this.getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4");
		final List<TravelersBoneState> headBones = this.getBones(animData, "neck", "head");
        this.faceTarget(animatable, partialTick, 2, headBones);
		animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
	}


    @Override
    public void clientTick(final SmartAnimalBase base) {
        super.clientTick(base);
        this.getData(base).chainBuffer.calculateChainSwingBuffer(180, 4, 0.5f, 0.75F, base);
    }
}
