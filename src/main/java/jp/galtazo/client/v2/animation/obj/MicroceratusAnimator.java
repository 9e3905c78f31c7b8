/*
 * Turns the Microceratus's neck and head bones toward its target each frame.
 */
package jp.galtazo.client.v2.animation.obj;

import java.util.List;

import jp.galtazo.client.v1.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class MicroceratusAnimator extends JSClientAnimator {

	public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
		List<TravelersBoneState> headBones = getBones(animData, "Neck", "head");

		// Uses a factor of 1.5 across two bones, where the Baryonyx uses 2.0 across four.
		faceTarget(animatable, partialTick, 1.5f, headBones);
	}
}
