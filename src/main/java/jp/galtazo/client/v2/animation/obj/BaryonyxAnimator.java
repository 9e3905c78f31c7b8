/*
 * Animates the Baryonyx by turning a four-bone chain that runs from body to head toward its target
 * and by swinging a four-bone tail chain.
 */
package jp.galtazo.client.v2.animation.obj;

import java.util.List;

import jp.galtazo.client.v1.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class BaryonyxAnimator extends JSClientAnimator {

	public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
		List<TravelersBoneState> headBones = getBones(animData, "body_1", "body_2", "neck_1", "head");
		List<TravelersBoneState> tailBones = getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4");

		// The head turn and the tail swing read separate bone lists, so the two chains can change
		// independently.
		faceTarget(animatable, partialTick, 2.0f, headBones);

		animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
	}

	@Override
	public void clientTick(SmartAnimalBase base) {
		super.clientTick(base);
		// The tail swing state advances once per client tick, after the base tick. updateModel
		// then applies it each frame, blended by partialTick.
		getData(base).chainBuffer.calculateChainSwingBuffer(180, 15, 1F, 1F, base);
	}
}
