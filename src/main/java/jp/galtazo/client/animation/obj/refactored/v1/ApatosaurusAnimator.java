/*
 * Drives a quadruped model, with createData supplying animation data whose leg solver is a
 * TravelersQuadrupedLegSolver. Once growth passes 70 percent, updateModel runs quadruped leg IK on
 * eight leg and knee bones. It then tilts the body, turns the neck toward the look target and
 * swings the seven-bone tail. clientTick refreshes the tail swing buffer after the base tick.
 */
package jp.galtazo.client.animation.obj.refactored.v1;

import collinvht.travelers.client.render.animation.entity.TravelersAnimationData;
import collinvht.travelers.client.render.animation.entity.obj.TravelersBoneState;
import collinvht.travelers.client.render.animation.entity.obj.TravelersIKHelper;
import collinvht.travelers.client.render.animation.entity.obj.TravelersLegSolver;
import collinvht.travelers.client.render.animation.entity.obj.TravelersQuadrupedLegSolver;
import collinvht.travelers.server.animal.entity.SmartAnimalBase;

import java.util.List;

import jp.galtazo.client.animation.JSAnimationData;
import jp.galtazo.client.animation.JSClientAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

public class ApatosaurusAnimator extends JSClientAnimator {

    @Override
    protected TravelersAnimationData createData() {
        // The anonymous subclass changes only createLegSolver and keeps the rest of
        // JSAnimationData; the quadruped cast in updateModel relies on this solver type.
        return new JSAnimationData(){
            protected TravelersLegSolver createLegSolver() {
                return new TravelersQuadrupedLegSolver(0, 2.45f, 0, -2.1f, 0.5f, 16, 16);
            }
        };
    }

    public int maxPitchAngle() {
        return 5;
    }

    public int maxYawAngle() {
        return 25;
    }

    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        List<TravelersBoneState> tailBones = getBones(animData, "tail_1",
                "tail_2",
                "tail_3",
                "tail_4",
                "tail_5",
                "tail_6",
                "tail_7");

        List<TravelersBoneState> headBones = getBones(animData, "body_2", "neck_1", "neck_2", "neck_3", "neck_4", "head");

        // 1. Legs & Body Rise
        if (animatable instanceof JSAnimalBase base && base.getModules().getGrowthStageModule().getPercentage() > 0.7) {
            // The comparison is strict, so a percentage of exactly 0.7 skips the IK. Entities that
            // are not JSAnimalBase also skip it and get only tilt, look and tail.
            TravelersBoneState hips = bone(animData, "hips");
            // "body_2" is handed to the IK as the neck bone, and the same bone is also in the lean
            // list and the head list. Three steps receive it, in this order.
            TravelersBoneState neck = bone(animData, "body_2");

            // FRONT LEGS
            TravelersBoneState leg_front_left = bone(animData, "leg_front_left");
            TravelersBoneState knee_front_left = bone(animData, "knee_front_left");
            TravelersBoneState leg_front_right = bone(animData, "leg_front_right");
            TravelersBoneState knee_front_right = bone(animData, "knee_front_right");

            // BACK LEGS
            TravelersBoneState leg_back_left = bone(animData, "leg_back_left");
            TravelersBoneState knee_back_left = bone(animData, "knee_back_left");
            TravelersBoneState leg_back_right = bone(animData, "leg_back_right");
            TravelersBoneState knee_back_right = bone(animData, "knee_back_right");

            // IK runs before applyTilt and faceTarget, so those later steps act on hips and body_2
            // after the leg step has run.
            TravelersIKHelper.articulateQuadruped(animData, animatable, (TravelersQuadrupedLegSolver) animData.legSolver, hips, neck, leg_back_left, knee_back_left, leg_back_right, knee_back_right, leg_front_left, knee_front_left, leg_front_right, knee_front_right, 3f, 2f, partialTick);
        }

        // 2. Body Layering (Rotation & Lean)
        applyTilt(animatable, 2f, 0.05f, 0.04f, 0.12f, partialTick, () -> false, getBones(animData, "hips", "body_1", "body_2"));

        // 3. Head/Neck Look
        faceTarget(animatable, partialTick, 2f,headBones);

        // Tail swing buffer
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        getData(base).chainBuffer.calculateChainSwingBuffer(180, 7, 0.5f, 0.3f, base);
    }

}
