/*
 * Animates a long swimming body. Each tick, clientTick fills the swing buffer, and updateModel
 * applies it to a seven-bone tail that starts at the hips. A six-bone chain from body_whole to
 * head goes to faceTarget with factor 3. updateModel also tilts root and body_1 through applyTilt,
 * but only while isInWater holds. A dead JSAnimalBase skips all of this.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class TylosaurusAnimator extends JSClientAnimator {
	@Override
	public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        // The early return leaves dead animals with no head turn, tail swing or tilt. Entities
        // that are not a JSAnimalBase never take this branch.
        if (animatable instanceof final JSAnimalBase base && base.isDead()) {
            return;
        }
		// Both chains are longer than in the other animators; hips is the tail's first link, so
		// the swing reaches into the pelvis.
		List<TravelersBoneState> tailBones = this.getBones(animData, "hips", "tail_1", "tail_2", "tail_3", "tail_4", "tail_5", "tail_6");
        List<TravelersBoneState> headBones = this.getBones(animData, "body_whole", "body_1", "body_2", "body_3", "neck", "head");
        this.faceTarget(animatable, partialTick, 3.0f, headBones);
		animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);


        // Tilt the body while in water
        this.applyTilt(animatable, 2.4f, 5.0f, 0.1f, 0.2f, partialTick, animatable::isInWater, this.getBones(animData, "root", "body_1"));
	}

	public int maxYawAngle() {
		return 30;
	}

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        // The fourth argument, 0.2F, is the smallest of any animator here.
        this.getData(base).chainBuffer.calculateChainSwingBuffer(120, 6, 0.5f, 0.2F, base);

    }
}
