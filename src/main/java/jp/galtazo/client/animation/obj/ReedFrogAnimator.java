/*
 * Passes the neck and head bones to faceTarget with factor 2 on each model update; it keeps no
 * tail buffer and leaves the base clientTick unchanged.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class ReedFrogAnimator extends JSClientAnimator {
	@Override
	public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
		List<TravelersBoneState> headBones = this.getBones(animData, "neck", "head");
		this.faceTarget(animatable, partialTick, 2, headBones);
	}
}
