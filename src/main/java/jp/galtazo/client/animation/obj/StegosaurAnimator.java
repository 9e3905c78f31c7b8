/*
 * Computes the tail swing buffer in clientTick and applies it to four tail bones in updateModel
 * with partialTick. Between those steps, two neck bones and the head go to faceTarget with a
 * smaller factor, 1.75f, than the other animators use.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class StegosaurAnimator extends JSClientAnimator {
	@Override
	public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
		List<TravelersBoneState> tailBones = this.getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4");
		List<TravelersBoneState> headBones = this.getBones(animData, "neck_1", "neck_2", "head");
        this.faceTarget(animatable, partialTick, 1.75f, headBones);
		animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
	}


    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        // These arguments (180, 4, 0.5f, 0.75F) match the triceratops animator exactly, so the two
        // tails swing alike.
        this.getData(base).chainBuffer.calculateChainSwingBuffer(180, 4, 0.5f, 0.75F, base);
    }
}
