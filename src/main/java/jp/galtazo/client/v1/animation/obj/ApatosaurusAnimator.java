/*
 * Poses the apatosaurus with a quadruped leg solver built into its per-entity data. Each frame,
 * updateModel plants the four legs with inverse kinematics once the animal is past 70 percent
 * growth. It then turns the six-bone neck chain toward its target and applies the tail swing
 * buffer that clientTick recalculates every tick. Younger animals, and entities that are not
 * JSAnimalBase, skip the leg solving and keep only the head and tail motion.
 */
package jp.galtazo.client.v1.animation.obj;

import java.util.List;

import jp.galtazo.client.v1.animation.JSClientAnimator;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.client.render.animation.entity.obj.TravelersIKHelper;
import travelers.client.render.animation.entity.obj.TravelersLegSolver;
import travelers.client.render.animation.entity.obj.TravelersQuadrupedLegSolver;
import travelers.server.animal.entity.SmartAnimalBase;

public class ApatosaurusAnimator extends JSClientAnimator {

    /**
     * Each apatosaurus's data gets a TravelersQuadrupedLegSolver, which updateModel later casts
     * legSolver back to.
     */
    @Override
    protected TravelersAnimationData createData() {
        return new TravelersAnimationData() {

            // Per the argument labels, rays reach 16 up and 16 down, a step is limited to 0.5
            // horizontally and the floor buffer is -2.1; Brachiosaurus uses identical values.
            @Override
            protected TravelersLegSolver createLegSolver() {
                // You can adjust raycast range and max move distance as needed
                return new TravelersQuadrupedLegSolver(
                    0.00f,   // heelHeight
                    2.45f,   // stepHeightHeel
                    0.00f,   // heelPitch
                    -2.1f,  // floorBuffer
                    0.5f,  // stepHorizontalClamp
                    16.0f,   // rayDown
                    16.0f    // rayUp
                );
            }

        };
    }

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {

        List<TravelersBoneState> tailBones = this.getBones(animData, new String[]{"tail_1", "tail_2", "tail_3",
            "tail_4", "tail_5", "tail_6", "tail_7"});

        List<TravelersBoneState> headBones = this.getBones(animData,
            new String[]{"body_2", "neck_1", "neck_2", "neck_3", "neck_4", "head"});

        // getPercentage must exceed 0.7: at 0.75 the legs are solved, while at exactly 0.7 this
        // block is skipped.
        if (animatable instanceof JSAnimalBase base &&
            base.getModules().getGrowthStageModule().getPercentage() > 0.7) {

            TravelersBoneState hips = bone(animData, "hips");

            // body_2 fills the neck slot of the solver and also starts the head chain below.
            TravelersBoneState neck = bone(animData, "body_2");
            TravelersBoneState leg_front_left = bone(animData, "leg_front_left");
            TravelersBoneState knee_front_left = bone(animData, "knee_front_left");
            TravelersBoneState leg_front_right = bone(animData, "leg_front_right");
            TravelersBoneState knee_front_right = bone(animData, "knee_front_right");
            TravelersBoneState leg_back_left = bone(animData, "leg_back_left");
            TravelersBoneState knee_back_left = bone(animData, "knee_back_left");
            TravelersBoneState leg_back_right = bone(animData, "leg_back_right");
            TravelersBoneState knee_back_right = bone(animData, "knee_back_right");

            // The hind pair comes before the front pair, and each is given as leg bone then knee
            // bone; Brachiosaurus passes 2.0 where this passes 3.0.
            TravelersIKHelper.articulateQuadruped(
                animData,
                animatable,
                (TravelersQuadrupedLegSolver) animData.legSolver,
                hips,
                neck,
                leg_back_left, knee_back_left, leg_back_right, knee_back_right,      // hind feet (heel targets)
                leg_front_left, knee_front_left, leg_front_right, knee_front_right,    // front feet (stand targets)
                3.0f,
                2.0f,
                partialTick
            );

        }

        // Face tracking runs after leg solving and spreads the turn over six bones from body_2 to
        // head.
        this.faceTarget(animatable, partialTick, 2.0F, headBones);

        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);

    }

    @Override
    public void clientTick(SmartAnimalBase base) {

        super.clientTick(base);

        TravelersAnimationData data = this.getData(base);

        // The buffer computed here is read back in updateModel for the seven tail bones; only the
        // last two factors differ from Brachiosaurus.
        data.chainBuffer.calculateChainSwingBuffer(180, 7, 0.5F, 0.3F, base);

    }

}
