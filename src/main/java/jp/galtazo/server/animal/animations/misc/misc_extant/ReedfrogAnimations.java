/*
 * Chooses animations for the reed frog entity, with growth stage shaping the result: only adults
 * play DEATH, land movement and ATTACK. animate checks water before land. animateServer has no
 * sleep or rest sequences, only an attack clip.
 */
package jp.galtazo.server.animal.animations.misc.misc_extant;

import collinvht.travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import collinvht.travelers.server.animal.obj.TravelersMoveAnalysis;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.misc.misc_extant.ReedFrogEntity;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;

public class ReedfrogAnimations extends JSAnimator<ReedFrogEntity> {
    @Override
    public void animate(ReedFrogEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // A dead non-adult fails this test and falls through to the water or flop branches, so it
        // keeps its living clips.
        if (base.isDead() && base.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            JSAnimations.DEATH.sendForEntity(base);
        } else {
            if (base.m_20069_()) {
                // A positive value gives SWIM; at zero, being on the ground gives IDLE and
                // anything else gives IDLE_IN_WATER.
                if (base.m_20184_().m_165925_() > 0) {
                    JSAnimations.SWIM.sendForEntity(base);
                } else if (base.m_20096_()) {
                    JSAnimations.IDLE.sendForEntity(base);
                } else {
                    JSAnimations.IDLE_IN_WATER.sendForEntity(base);
                }
            } else {
                if (base.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                    // Adult land movement follows the same order as the alligator: running, then
                    // walking, then idle.
                    if (isMoving(moveAnalysis)) {
                        if (base.isRunning()) {
                            JSAnimations.RUN.sendForEntity(base);
                        } else {
                            JSAnimations.WALK.sendForEntity(base);
                        }
                    } else {
                        JSAnimations.IDLE.sendForEntity(base);
                    }
                } else {
                    // Non-adults out of water flop around
                    JSAnimations.FLOP.sendForEntity(base);
                }
            }
        }
    }

    @Override
    public void animateServer(ReedFrogEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) return;

        // Attack plays only while curAttackTicks is positive and the stage is ADULT; a juvenile
        // with curAttackTicks 5 sends nothing.
        if (base.curAttackTicks > 0 && base.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            JSAnimations.ATTACK.sendForEntity(base);
        }
    }
}
