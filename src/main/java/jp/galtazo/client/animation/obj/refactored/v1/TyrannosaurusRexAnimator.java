/*
 * Drives a biped model, with createData installing a TravelersBipedLegSolver. Once growth passes
 * 70 percent, updateModel runs biped leg IK on hips, two legs and two knees. It then tilts hips
 * and body_1, turns the chain from hips to head toward the look target, and applies the tail swing
 * buffer.
 */
package jp.galtazo.client.animation.obj.refactored.v1;

import collinvht.travelers.client.render.animation.entity.TravelersAnimationData;
import collinvht.travelers.client.render.animation.entity.obj.TravelersBipedLegSolver;
import collinvht.travelers.client.render.animation.entity.obj.TravelersBoneState;
import collinvht.travelers.client.render.animation.entity.obj.TravelersIKHelper;
import collinvht.travelers.client.render.animation.entity.obj.TravelersLegSolver;
import collinvht.travelers.server.animal.entity.SmartAnimalBase;

import java.util.List;

import jp.galtazo.client.animation.JSAnimationData;
import jp.galtazo.client.animation.JSClientAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

public class TyrannosaurusRexAnimator extends JSClientAnimator {

    @Override
    protected TravelersAnimationData createData() {
        // Only createLegSolver is overridden, so the cast to TravelersBipedLegSolver in
        // updateModel matches this data.
        return new JSAnimationData(){
            protected TravelersLegSolver createLegSolver() {
                return new TravelersBipedLegSolver(0f, 0.5f, 16);
            }
        };
    }

    public int maxPitchAngle() {
        return 10;
    }

    public int maxYawAngle() {
        return 17;
    }

    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        // "hips" appears in all three lists and "body_1" in both the head and lean lists, so IK,
        // tilt and look each receive these bones, in that order.
        List<TravelersBoneState> headBones = getBones(animData, "hips", "body_1", "body_2", "neck_1", "neck_2", "head");
        List<TravelersBoneState> tailBones = getBones(animData, "tail_1","tail_2","tail_3","tail_4");
        List<TravelersBoneState> leanBones = getBones(animData, "hips", "body_1");

        // A growth percentage of exactly 0.7 fails the strict check, and entities that are not
        // JSAnimalBase skip the IK entirely.
        if (animatable instanceof JSAnimalBase base && base.getModules().getGrowthStageModule().getPercentage() > 0.7) {
            TravelersBoneState leg_left = bone(animData, "leg_left");
            TravelersBoneState knee_left = bone(animData, "knee_left");
            TravelersBoneState leg_right = bone(animData, "leg_right");
            TravelersBoneState knee_right = bone(animData, "knee_right");
            TravelersBoneState hips = bone(animData, "hips");

            TravelersIKHelper.articulateBiped(animData, animatable, (TravelersBipedLegSolver) animData.legSolver, hips, leg_left, knee_left, leg_right, knee_right, 5f, 3f, partialTick);
        }

        applyTilt(animatable, 3f, 0.1f, 0.07f, 0.15f, partialTick, () -> false, leanBones);

        faceTarget(animatable, partialTick, 2f, headBones);


        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }
}
