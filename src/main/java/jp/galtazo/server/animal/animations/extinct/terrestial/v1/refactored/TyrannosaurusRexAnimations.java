/*
 * Chooses tyrannosaurus animation in two passes. animate sends a locomotion clip based on death,
 * water, ground and movement state. animateServer plays the sleep and rest transitions, then one
 * action clip from the tick counters. animate sends nothing while the animal is sleeping or
 * resting, so those transitions stay in charge.
 */
package jp.galtazo.server.animal.animations.extinct.terrestial.v1.refactored;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class TyrannosaurusRexAnimations extends JSAnimator<TyrannosaurusEntity> {
    @Override
    public void animate(TyrannosaurusEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Returning after DEATH stops a locomotion clip from also being sent.
        if (base.isDead()) {
            JSAnimations.DEATH.sendForEntity(base);
            return;
        }

        if (base.isSleeping() || base.isResting()) return;

        if (!base.isInWater()) {
            // Out of water and off the ground, no clip is sent. With no crawl branch, a moving
            // animal on the ground gets run, then stalk, then walk.
            if (base.onGround()) {
                if (!base.isMoving()) {
                    JSAnimations.IDLE.sendForEntity(base);
                } else {

                    if (base.isRunning()) {
                        JSAnimations.RUN.sendForEntity(base);
                    } else if (base.isStalking()) {
                        JSAnimations.STALK.sendForEntity(base);
                    } else {
                        JSAnimations.WALK.sendForEntity(base);
                    }
                }
            }

        } else {
            if (base.onGround()) {
                if (!base.isMoving()) {
                    JSAnimations.IDLE.sendForEntity(base);
                } else {

                    if (base.isRunning()) {
                        JSAnimations.RUN.sendForEntity(base);
                    } else if (base.isStalking()) {
                        JSAnimations.STALK.sendForEntity(base);
                    } else {
                        JSAnimations.WALK.sendForEntity(base);
                    }
                }
            } else {
                // Only when it is off the ground in water does the animal swim or idle in place.
                if (base.isMoving()) {
                    JSAnimations.SWIM.sendForEntity(base);
                } else {
                    JSAnimations.IDLE_IN_WATER.sendForEntity(base);
                }
            }
        }
    }

    @Override
    public void animateServer(TyrannosaurusEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Sleep is tried before rest, and each one returns once playTransition reports true. Both
        // are checked before the death test.
        if (animationManager.playTransition(
                base.isSleeping(),
                true,

                JSAnimations.SLEEP_IN.wrap(30),
                JSAnimations.SLEEP_LOOP.wrap(),
                JSAnimations.SLEEP_OUT.wrap(30)
        )) return;

        if (animationManager.playTransition(
                base.isResting(),
                true,

                JSAnimations.REST_IN.wrap(30),
                JSAnimations.REST_LOOP.wrap(),
                JSAnimations.REST_OUT.wrap(30))
        ) return;

        if (base.isDead()) return;

        // Action clips follow the order eat, drink, attack, injured, so eat ticks 3 with attack
        // ticks 8 sends EAT. With every counter at zero, nothing is sent.
        if (base.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(base);
        } else if (base.curDrinkTicks > 0) {
            JSAnimations.DRINK.sendForEntity(base);
        } else if (base.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(base);
        } else if (base.curInjuredTicks > 0) {
            JSAnimations.INJURED.sendForEntity(base);
        }
    }

}
