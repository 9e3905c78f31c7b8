/*
 * Chooses the animations that a ground predator entity plays on land, while wading and while
 * swimming, plus its transitions and one-shot actions. animate picks a single pose from death,
 * sleep or rest, water contact, ground contact and the entity's own movement flags. animateServer
 * first lets the animation module run the sleep, rest and leap transitions, then sends at most one
 * timed action by countdown. Each method stops at the first case that applies.
 */
package jp.galtazo.server.animal.animations.extinct.terrestial.v1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class VelociraptorAnimations extends JSAnimator {
    @Override
    public void animate(JSAnimalBase entity, TravelersMoveAnalysis move, TravelersAnimalAnimationModule manager) {

        if (entity.isDead()) {
            JSAnimations.DEATH.sendForEntity(entity);
            return;
        }

        // Sleep and rest poses come from the transitions in animateServer, so no pose is sent here
        // for them.
        if (entity.isSleeping() || entity.isResting()) {
            return;
        }

        // Out of water, a pose is sent only while on the ground. An airborne entity gets nothing
        // from this method.
        if (!entity.isInWater()) {
            if (entity.onGround()) {
                if (entity.isMoving()) {
                    // Crawling outranks running, which outranks stalking. An entity flagged as
                    // both crawling and running gets CRAWL.
                    if (entity.getCrawling()) {
                        JSAnimations.CRAWL.sendForEntity(entity);
                    } else if (entity.isRunning()) {
                        JSAnimations.RUN.sendForEntity(entity);
                    } else if (entity.isStalking()) {
                        JSAnimations.STALK.sendForEntity(entity);
                    } else {
                        JSAnimations.WALK.sendForEntity(entity);
                    }
                } else {
                    JSAnimations.IDLE.sendForEntity(entity);
                }
            }
        } else {
            // Touching the ground in water reuses the land gaits except crawl. Only when off the
            // ground does the choice switch to SWIM or IDLE_IN_WATER, by movement.
            if (entity.onGround()) {
                if (entity.isMoving()) {
                    if (entity.isRunning()) {
                        JSAnimations.RUN.sendForEntity(entity);
                    } else if (entity.isStalking()) {
                        JSAnimations.STALK.sendForEntity(entity);
                    } else {
                        JSAnimations.WALK.sendForEntity(entity);
                    }
                } else {
                    JSAnimations.IDLE.sendForEntity(entity);
                }
            } else {
                if (entity.isMoving()) {
                    JSAnimations.SWIM.sendForEntity(entity);
                } else {
                    JSAnimations.IDLE_IN_WATER.sendForEntity(entity);
                }
            }
        }
    }

    @Override
    public void animateServer(JSAnimalBase entity, TravelersMoveAnalysis move, TravelersAnimalAnimationModule manager) {

        if (manager.playTransition(entity.isSleeping(), true, JSAnimations.SLEEP_IN.wrap(63), JSAnimations.SLEEP_LOOP.wrap(), JSAnimations.SLEEP_OUT.wrap(39))) {
            return;
        }

        if (manager.playTransition(entity.isResting(), true, JSAnimations.REST_IN.wrap(36), JSAnimations.REST_LOOP.wrap(), JSAnimations.REST_OUT.wrap(19))) {
            return;
        }
        // Leaping uses the overload without the boolean argument, with JUMP_LOOP as both the
        // opening and the looping definition and JUMP_END to close.
        if (manager.playTransition(entity.isLeaping(), JSAnimations.JUMP_LOOP.wrap(1), JSAnimations.JUMP_LOOP.wrap(), JSAnimations.JUMP_END.wrap(19))) {
            return;
        }

        // Dead entities get no action overlay; their death pose is sent by animate.
        if (entity.isDead()) {
           return;
        }

        // Countdowns are checked in the order attack, injured, eat, drink, call, and only the
        // first above zero is sent. Because IDLE_CALL comes last, any other active action hides a
        // call.
        if (entity.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(entity);
            return;
        }
        if (entity.curInjuredTicks > 0) {
            JSAnimations.INJURED.sendForEntity(entity);
            return;
        }
        if (entity.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(entity);
            return;
        }
        if (entity.curDrinkTicks > 0) {
            JSAnimations.DRINK.sendForEntity(entity);
            return;
        }
        if (entity.curCallingTicks > 0) {
            JSAnimations.IDLE_CALL.sendForEntity(entity);
        }
    }
}
