/*
 * Chooses reed frog animations from the entity's state. animate sends exactly one animation per
 * call, based on death, water, growth stage and movement. animateServer sends only the attack
 * animation, and only for a living adult with attack ticks remaining.
 */
package jp.galtazo.server.v1.animal.animations.extant;

import jp.galtazo.server.base.animal.animals.JSAnimations;
import jp.galtazo.server.base.animal.animations.JSAnimator;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.v1.animal.entity.extant.ReedFrogEntity;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class ReedfrogAnimations extends JSAnimator<ReedFrogEntity> {

    @Override
    public void animate(ReedFrogEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Only a dead adult gets DEATH and returns early; a dead juvenile falls through to the
        // water and land branches below.
        if (base.isDead() && base.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            JSAnimations.DEATH.sendForEntity(base);
            return;
        }

        if (base.isInWater()) {
            // Any horizontal motion in water counts as swimming, even on the ground; for example a
            // frog drifting slowly on the bottom gets SWIM, not IDLE.
            if (base.getDeltaMovement().horizontalDistanceSqr() > 0.0) {
                JSAnimations.SWIM.sendForEntity(base);
            } else if (base.onGround()) {
                JSAnimations.IDLE.sendForEntity(base);
            } else {
                JSAnimations.IDLE_IN_WATER.sendForEntity(base);
            }
        } else {
            // On land only adults use the isMoving check; every non-adult gets FLOP, whether it
            // moves or not.
            if (base.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                // Land movement is judged from the move analysis, while the water branch reads the
                // raw delta movement.
                if (isMoving(moveAnalysis)) {
                    if (base.isRunning()) {
                        JSAnimations.RUN.sendForEntity(base);
                    } else {
                        JSAnimations.WALK.sendForEntity(base);
                    }
                } else {
                    JSAnimations.IDLE.sendForEntity(base);
                }
            }
            else
                JSAnimations.FLOP.sendForEntity(base);
        }
    }

    @Override
    public void animateServer(ReedFrogEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // A dead entity gets nothing from this method, even while curAttackTicks is still above
        // zero.
        if (base.isDead())
            return;

        // Both conditions must hold: attack ticks above zero and the adult stage; juveniles never
        // get ATTACK here.
        if (base.curAttackTicks > 0 && base.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            JSAnimations.ATTACK.sendForEntity(base);
            return;
        }
    }
}
