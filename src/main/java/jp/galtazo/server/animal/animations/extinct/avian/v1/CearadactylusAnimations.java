/*
 * Drives the animations of any JSAvianBase. animate picks a movement pose from the air and ground
 * state. animateServer first runs the sleep and rest transitions and then at most one action
 * animation. Sleep is tried before rest, and whichever transition reports itself active ends the
 * call, so no action animation overrides it.
 */
package jp.galtazo.server.animal.animations.extinct.avian.v1;

import static jp.galtazo.server.animal.animations.obj.JSAnimations.*;

import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class CearadactylusAnimations<T extends JSAvianBase> extends JSAnimator<T> {

    @Override
    public void animate(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) {
            // A dead animal on the ground plays DEATH directly.
            if (base.onGround()) {
                DEATH.sendForEntity(base);
            } else {
                // While a dead animal is still airborne, this plays the fall lead-in and then
                // loops the fall. Once it lands, the branch above sends DEATH.
                animationManager.playTransition(!base.onGround(), false,
                        FALL.wrap(21),
                        FALL_LOOP.wrap(),
                        DEATH.wrap(1)
                );
            }
            return;
        }

        if (!base.onGround()) {
            // In the air, diving wins over gliding, and plain flying is the fallback.
            if (base.isDiving()) {
                DIVE.sendForEntity(base);
                return;
            } else {
                if (base.isGliding()) {
                    GLIDE.sendForEntity(base);
                } else {
                    FLYING.sendForEntity(base);
                }
            }
        } else {
            // Sleeping or resting animals get no pose here, which leaves them to the transitions
            // in animateServer.
            if (base.isSleeping() || base.isResting()) {
                return;
            }

            if (isMoving(moveAnalysis)) {
                WALK.sendForEntity(base);
            } else {
                IDLE.sendForEntity(base);
            }
        }
    }

    @Override
    public void animateServer(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // A true result means the sleep transition is playing, so nothing else is sent this call.
        if (animationManager.playTransition(base.isSleeping(), true,
                SLEEP_IN.wrap(63),
                SLEEP_LOOP.wrap(),
                SLEEP_OUT.wrap(39)))
            return;

        if (animationManager.playTransition(base.isResting(), true,
                REST_IN.wrap(36),
                REST_LOOP.wrap(),
                REST_OUT.wrap(19)))
            return;

        // Dead or flying animals skip the action animations.
        if (base.isDead() || base.isFlying()) {
            return;
        }

        // Only one action plays per call, in the priority eat, drink, injured, attack, each active
        // while its counter is above zero.
        if (base.curEatTicks > 0) {
            EAT.sendForEntity(base);
        } else if (base.curDrinkTicks > 0) {
            DRINK.sendForEntity(base);
        } else if (base.curInjuredTicks > 0) {
            INJURED.sendForEntity(base);
        } else if (base.curAttackTicks > 0) {
            ATTACK.sendForEntity(base);
        }
    }
}
