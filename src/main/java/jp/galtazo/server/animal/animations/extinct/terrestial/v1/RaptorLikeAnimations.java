/*
 * Drives animation for raptor-like animals in two passes. animate sends a locomotion clip based on
 * death, water, ground and movement state. animateServer plays the sleep, rest and leap
 * transitions, then one action clip chosen from the tick counters. animate sends nothing while the
 * animal is sleeping or resting, so locomotion clips do not replace those transitions.
 */
package jp.galtazo.server.animal.animations.extinct.terrestial.v1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class RaptorLikeAnimations<T extends JSAnimalBase> extends JSAnimator<T> {
    @Override
    public void animate(JSAnimalBase base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Death outranks every other state, and returning here stops the idle or movement branches
        // from sending a second clip.
        if (base.isDead()) {
            JSAnimations.DEATH.sendForEntity(base);
            return;
        }

        if (base.isSleeping() || base.isResting()) return;

        if (!base.isInWater()) {
            // Off the ground and out of water, no clip is sent here, which leaves the leap
            // transition in animateServer free to play.
            if (base.onGround()) {
                if (!base.isMoving()) {
                    JSAnimations.IDLE.sendForEntity(base);
                } else {
                    // Crawling is checked before running, so an animal that is both crawling and
                    // running gets CRAWL.
                    if (base.getCrawling()) {
                        JSAnimations.CRAWL.sendForEntity(base);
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
            }

        } else {
            // Standing on the bottom in water reuses the land gait clips, but there is no crawl
            // branch.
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
                if (base.isMoving()) {
                    JSAnimations.SWIM.sendForEntity(base);
                } else {
                    JSAnimations.IDLE_IN_WATER.sendForEntity(base);
                }
            }
        }
    }

    @Override
    public void animateServer(JSAnimalBase base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {

        // Each transition returns as soon as playTransition reports true, so sleep outranks rest
        // and rest outranks leap. They run before the death check, so they are still evaluated for
        // a dead animal.
        if (animationManager.playTransition(
                base.isSleeping(),
                true,

                JSAnimations.SLEEP_IN.wrap(63),
                JSAnimations.SLEEP_LOOP.wrap(),
                JSAnimations.SLEEP_OUT.wrap(39)
        )) return;

        if (animationManager.playTransition(
                base.isResting(),
                true,

                JSAnimations.REST_IN.wrap(36),
                JSAnimations.REST_LOOP.wrap(),
                JSAnimations.REST_OUT.wrap(19))
        ) return;

        // The leap uses the form without the extra true flag and passes JUMP_LOOP as both the
        // entry clip and the loop clip.
        if (animationManager.playTransition(
                base.isLeaping(),

                JSAnimations.JUMP_LOOP.wrap(1),
                JSAnimations.JUMP_LOOP.wrap(),
                JSAnimations.JUMP_END.wrap(19)
        )) return;

        if (base.isDead()) return;

        // At most one action clip is sent, in the order attack, injured, eat, drink, call. For
        // example, attack ticks 4 with eat ticks 10 sends ATTACK only.
        if (base.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(base);
        } else if (base.curInjuredTicks > 0) {
            JSAnimations.INJURED.sendForEntity(base);
        } else if (base.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(base);
        } else if (base.curDrinkTicks > 0) {
            JSAnimations.DRINK.sendForEntity(base);
        } else if (base.curCallingTicks > 0) {
            JSAnimations.IDLE_CALL.sendForEntity(base);
        }
    }
}
