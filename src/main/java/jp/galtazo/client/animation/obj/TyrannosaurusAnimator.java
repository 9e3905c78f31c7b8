/*
 * Animates a large biped. createData installs a biped leg solver in each entity's animation data.
 * updateModel uses it for leg IK only once growth passes 0.7, then passes the body-to-head chain
 * to faceTarget and applies the tail swing buffer that clientTick refreshes every tick. The IK
 * step casts the stored solver, so it relies on the data having come from createData.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBipedLegSolver;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.client.render.animation.entity.obj.TravelersIKHelper;
import travelers.client.render.animation.entity.obj.TravelersLegSolver;
import travelers.server.animal.entity.SmartAnimalBase;

public class TyrannosaurusAnimator extends JSClientAnimator {
    @Override
    protected TravelersAnimationData createData() {
        return new TravelersAnimationData() {
            @Override
            protected TravelersLegSolver createLegSolver() {
                // The second argument works out to 0.5f; the multiply by 1.0f does not change it.
                return new TravelersBipedLegSolver(0.0F, 0.5f * 1.0f, 16.0f);
            }
        };
    }

    @Override
    public void updateModel(final SmartAnimalBase animatable, final float partialTick, final TravelersAnimationData animData) {
        final List<TravelersBoneState> headBones = this.getBones(animData, "body_1", "body_2", "neck_1", "head");
        final List<TravelersBoneState> tailBones = this.getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4");

        // Growth 0.8 passes this check and gets leg IK; growth 0.7 or below, such as 0.5, keeps
        // only the head turn and tail swing. Non-JSAnimalBase entities never get IK.
        if (animatable instanceof final JSAnimalBase base && base.getModules().getGrowthStageModule().getPercentage() > 0.7) {
            TravelersBoneState leg_left = this.bone(animData, "leg_left");
            TravelersBoneState knee_left = this.bone(animData, "knee_left");

            TravelersBoneState leg_right = this.bone(animData, "leg_right");
            TravelersBoneState knee_right = this.bone(animData, "knee_right");

            TravelersBoneState hips = this.bone(animData, "hips");

            // The cast throws ClassCastException if legSolver is not biped, so the data must come
            // from createData above. IK runs before faceTarget and the tail swing.
            TravelersIKHelper.articulateBiped(animData, animatable, (TravelersBipedLegSolver) animData.legSolver, hips, leg_left, knee_left, leg_right, knee_right, 5, 3, partialTick);
        }

        this.faceTarget(animatable, partialTick, 2, headBones);
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(final SmartAnimalBase base) {
        super.clientTick(base);
        this.getData(base).chainBuffer.calculateChainSwingBuffer(180, 6, 0.5f, 0.4F, base);
    }
}
