/*
 * animate picks one animation for a reed frog per call by walking a fixed priority. The order is
 * death of an adult, then water, then adult movement on land, and out of water every other stage
 * flops. animateServer adds only the attack animation, and only for living adults.
 */
package jp.galtazo.server.animal.animations.extant.terrestial.v1;

import static jp.galtazo.server.animal.animations.obj.JSAnimations.*;

import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.ReedFrogEntity;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class ReedfrogAnimations extends JSAnimator<ReedFrogEntity> {

    @Override
    public void animate(ReedFrogEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Only adults play DEATH. A dead frog at any other stage falls through to the water or
        // flop branches.
        if(base.isDead() && base.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            DEATH.sendForEntity(base);
        } else if(base.isInWater()) {
            // Any horizontal motion in water counts as swimming. This test comes before onGround,
            // so a frog moving along a submerged floor swims rather than idling.
            if(base.getDeltaMovement().horizontalDistanceSqr() > 0) {
                SWIM.sendForEntity(base);
            } else if(base.onGround()) {
                IDLE.sendForEntity(base);
            } else {
                IDLE_IN_WATER.sendForEntity(base);
            }
        } else if(base.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            // Running is checked only once the move analysis reports movement, so a standing frog
            // idles even if it is flagged as running.
            if(isMoving(moveAnalysis)) {
                if(base.isRunning()) {
                    RUN.sendForEntity(base);
                } else {
                    WALK.sendForEntity(base);
                }
            } else {
                IDLE.sendForEntity(base);
            }
        } else {
            // Frogs that are not adults always flop out of water, whether they move or not.
            FLOP.sendForEntity(base);
        }
    }

    @Override
    public void animateServer(ReedFrogEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Dead frogs get no server-side animation.
        if(base.isDead()) {
            return;
        }

        // ATTACK is sent only for adults and only while curAttackTicks is above zero.
        if(base.curAttackTicks > 0 && base.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            ATTACK.sendForEntity(base);
        } else {
            return;
        }
    }
}
