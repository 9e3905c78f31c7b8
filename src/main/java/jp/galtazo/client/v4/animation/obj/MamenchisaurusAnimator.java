/*
 * Client animator for the Mamenchisaurus that supplies a quadruped leg solver. On each model
 * update it runs leg IK, head tracking along the neck chain and tail swing. On each client tick,
 * clientTick advances the chain swing buffer after the base tick runs. updateModel then applies a
 * chain buffer to the seven tail bones using the frame's partialTick.
 */
package jp.galtazo.client.v4.animation.obj;

import java.util.List;

import jp.galtazo.client.v1.animation.JSClientAnimator;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.client.render.animation.entity.obj.TravelersIKHelper;
import travelers.client.render.animation.entity.obj.TravelersLegSolver;
import travelers.client.render.animation.entity.obj.TravelersQuadrupedLegSolver;
import travelers.server.animal.entity.SmartAnimalBase;

public class MamenchisaurusAnimator extends JSClientAnimator {

    @Override
    protected TravelersAnimationData createData() {
        // Anonymous data subclass whose only change is to return a quadruped leg solver built from
        // fixed numeric settings; updateModel later casts animData.legSolver back to that solver
        // type.
        return new TravelersAnimationData() {
            @Override
            protected TravelersLegSolver createLegSolver() {
                return new TravelersQuadrupedLegSolver(
                        0.0F,
                        2.45F,
                        0.0F,
                        -2.1F,
                        0.5F,
                        16.0F,
                        16.0F
                );
            }
        };
    }

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        List<TravelersBoneState> tailBones = this.getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4", "tail_5", "tail_6", "tail_7");
        // The head chain begins at body_2 and continues through the six neck bones, so faceTarget
        // receives seven bones.
        List<TravelersBoneState> headBones = this.getBones(animData, "body_2", "neck_1", "neck_2", "neck_3", "neck_4", "neck_5", "neck_6");

        // Leg IK only once the animal is past 70% growth
        if (animatable instanceof JSAnimalBase base){
            // At exactly 0.7 or below, and for animatables that are not JSAnimalBase, the IK step
            // is skipped entirely.
            if (base.getModules().getGrowthStageModule().getPercentage() > 0.7){
                var hips = this.bone(animData, "hips");
                // body_2 is passed as the neck anchor for IK; it is the same bone that starts the
                // head chain.
                var neck = this.bone(animData, "body_2");
                var leg_front_left = this.bone(animData, "leg_front_left");
                var knee_front_left = this.bone(animData, "knee_front_left");
                var leg_front_right = this.bone(animData, "leg_front_right");
                var knee_front_right = this.bone(animData, "knee_front_right");
                var leg_back_left = this.bone(animData, "leg_back_left");
                var knee_back_left = this.bone(animData, "knee_back_left");
                var leg_back_right = this.bone(animData, "leg_back_right");
                var knee_back_right = this.bone(animData, "knee_back_right");

                // Back legs are passed before front legs, each as a leg then its knee, followed by
                // the fixed values 3.0 and 2.0 and the frame's partialTick.
                TravelersIKHelper.articulateQuadruped(animData, animatable, (TravelersQuadrupedLegSolver) animData.legSolver,
                        hips, neck,
                        leg_back_left, knee_back_left, leg_back_right, knee_back_right,
                        leg_front_left, knee_front_left, leg_front_right, knee_front_right,
                        3.0F, 2.0F, partialTick
                );
            }
        }

        // Head tracking and tail swing run whether or not the IK step ran.
        this.faceTarget(animatable, partialTick, 6.0F, headBones);
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        // Advances the swing state with fixed settings once per client tick; the tail bones take
        // it up later in updateModel.
        getData(base).chainBuffer.calculateChainSwingBuffer(180, 7, 0.5F, 0.3F, base);
    }
}
