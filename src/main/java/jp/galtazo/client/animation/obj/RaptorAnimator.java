/*
 * Drives procedural motion for a model on the client. Each clientTick refreshes the chain swing
 * buffer in the entity's animation data. updateModel then passes the body-to-head bones to
 * faceTarget with factor 2 and applies that buffer to the four tail bones with partialTick.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class RaptorAnimator extends JSClientAnimator {
	@Override
	public void updateModel(final SmartAnimalBase animatable, final float partialTick, final TravelersAnimationData animData) {
		// The head chain starts at body_1, so both torso bones go to faceTarget along with the
		// neck and head.
		final List<TravelersBoneState> headBones = this.getBones(animData, "body_1", "body_2", "neck_1", "head");
        final List<TravelersBoneState> tailBones = this.getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4");
        this.faceTarget(animatable, partialTick, 2, headBones);
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
	}

    @Override
    public void clientTick(final SmartAnimalBase base) {
        super.clientTick(base);
        // Of the animators here, only this one passes 0.1f as the third swing argument.
        this.getData(base).chainBuffer.calculateChainSwingBuffer(180, 4, 0.1f, 1.0f, base);
    }
}
