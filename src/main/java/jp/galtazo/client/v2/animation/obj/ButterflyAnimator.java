/*
 * Tilts the butterfly's root bone each frame.
 */
package jp.galtazo.client.v2.animation.obj;

import java.util.List;

import jp.galtazo.client.v1.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class ButterflyAnimator extends JSClientAnimator {

	public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
		List<TravelersBoneState> bodyBones = getBones(animData, "root");
		// The condition is a lambda, so whether the butterfly is off the ground is read again each
		// time it is evaluated rather than once here.
		applyTilt(animatable, 2.0f, 0.5f, 0.2f, partialTick, 0.6f, () -> !animatable.onGround(), bodyBones);
	}
}
