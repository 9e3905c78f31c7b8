/*
 * Animates a mamenchisaurus. createData equips the data with a quadruped leg solver. updateModel
 * poses the legs by inverse kinematics for animals grown past 0.7, turns a seven-bone neck chain
 * toward a target, and applies a seven-bone tail swing. clientTick recomputes the swing buffer
 * every game tick after the base tick. The leg step casts legSolver to the quadruped class, so it
 * depends on the solver that createData supplies.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.client.render.animation.entity.obj.TravelersIKHelper;
import travelers.client.render.animation.entity.obj.TravelersLegSolver;
import travelers.client.render.animation.entity.obj.TravelersQuadrupedLegSolver;
import travelers.server.animal.entity.SmartAnimalBase;

public class MamenchisaurusAnimator extends JSClientAnimator {

    //Used for legs
    @Override
    protected TravelersAnimationData createData() {
        // Only the leg solver is customised here. Its arguments match the Apatosaurus and
        // Brachiosaurus animators.
        return new TravelersAnimationData() {

            @Override
            protected TravelersLegSolver createLegSolver() {
                return new TravelersQuadrupedLegSolver(0F,2.45F, 0, -2.1F, 0.5F, 16, 16);
            }
        };
    }

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        List<TravelersBoneState> tailBones = getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4", "tail_5", "tail_6", "tail_7");
        // This chain runs from body_2 through neck_6 and does not list a head bone, so the turn
        // stays on the body and neck bones named here.
        List<TravelersBoneState> headBones = getBones(animData, "body_2", "neck_1", "neck_2", "neck_3", "neck_4", "neck_5", "neck_6");

        // Leg IK applies only to JSAnimalBase instances with a growth percentage strictly greater
        // than 0.7. At 0.7 itself, or for other entity types, the block is skipped.
        if(animatable instanceof JSAnimalBase base && base.getModules().getGrowthStageModule().getPercentage() > 0.7){
            TravelersBoneState hips = bone(animData, "hips");
            // body_2 is handed to the solver as the front anchor under the local name neck, with
            // hips as the rear anchor.
            TravelersBoneState neck = bone(animData, "body_2");

            // The bones are read front first, but the call passes them as back-left, back-right,
            // front-left, front-right pairs of leg and knee.
            TravelersBoneState leg_front_left = bone(animData, "leg_front_left");
            TravelersBoneState knee_front_left = bone(animData, "knee_front_left");
            TravelersBoneState leg_front_right = bone(animData, "leg_front_right");
            TravelersBoneState knee_front_right = bone(animData, "knee_front_right");

            TravelersBoneState leg_back_left = bone(animData, "leg_back_left");
            TravelersBoneState knee_back_left = bone(animData, "knee_back_left");
            TravelersBoneState leg_back_right = bone(animData, "leg_back_right");
            // The call below casts legSolver to TravelersQuadrupedLegSolver and throws
            // ClassCastException if the data holds any other solver. It passes 3F and 2F, the same
            // as the Apatosaurus.
            TravelersBoneState knee_back_right = bone(animData, "knee_back_right");

            // legs: articulate kinematics
            TravelersIKHelper.articulateQuadruped(animData, animatable, (TravelersQuadrupedLegSolver) animData.legSolver, hips, neck,
                    leg_back_left, knee_back_left,
                    leg_back_right, knee_back_right,
                    leg_front_left, knee_front_left,
                    leg_front_right, knee_front_right, 3F, 2F ,partialTick
            );
        }

        // Head turning and tail swing run on every frame, whether or not leg IK applied.
        faceTarget(animatable, partialTick, 6.0F, headBones);
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        // These swing arguments equal those of the Apatosaurus animator. Both animators build
        // seven-bone tail chains.
        this.getData(base).chainBuffer.calculateChainSwingBuffer(180, 7, 0.5F, 0.3F, base);
    }
}
