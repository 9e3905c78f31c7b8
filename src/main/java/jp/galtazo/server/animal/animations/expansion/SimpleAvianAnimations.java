/*
 * Chooses animations for bird-like animals from their state, using two passes over the same
 * animal, movement analysis and animation module. animate picks a death, flight or ground loop.
 * animateServer plays sleep and rest transitions through the animation module and, when neither
 * claims the animal, sends at most one incidental action chosen by counter priority. Both passes
 * ignore any animal that is not a JSAvianBase.
 */
package jp.galtazo.server.animal.animations.expansion;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class SimpleAvianAnimations extends JSAnimator<JSAnimalBase> {

    @Override
    public void animate(JSAnimalBase animal, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Animals that are not avian bases fall through, so no animation is sent for them.
        if(animal instanceof JSAvianBase base) {
            // handle airborne or landed animations
            if(base.isDead()) {
                // A dead animal on the ground gets the death animation at once, while one still
                // airborne goes through fall, fall loop and then death as a transition.
                if(base.onGround())
                    JSAnimations.DEATH.sendForEntity(base);
                else {
                    // This branch only runs when onGround() is false, so the first argument is
                    // always true here.
                    animationManager.playTransition(!base.onGround(), false,
                            JSAnimations.FALL.wrap(21),
                            JSAnimations.FALL_LOOP.wrap(),
                            JSAnimations.DEATH.wrap(1)
                    );
                }
            }
            else if(!base.onGround()) {
                if(base.isDiving()) // dive is prioritized
                    JSAnimations.DIVE.sendForEntity(base);
                else if(base.isGliding()) // glide is secondary
                    JSAnimations.GLIDE.sendForEntity(base);
                else // if neither, default flying animation
                    JSAnimations.FLYING.sendForEntity(base);
            } else {
                // landed animations
                if(base.isSleeping() || base.isResting()) return;
                // Sleeping or resting animals returned above, leaving their animation to the
                // transitions in animateServer, so here movement in the analysis picks walk over
                // idle.
                if(isMoving(moveAnalysis))
                    JSAnimations.WALK.sendForEntity(base);
                else JSAnimations.IDLE.sendForEntity(base);
            }
        }
    }

    @Override
    public void animateServer(JSAnimalBase animal, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Whenever playTransition returns true the method stops, so sleep outranks rest and both
        // outrank the incidental actions below.
        if(animal instanceof JSAvianBase base) {
            // High Priority, return if set
            if(animationManager.playTransition(base.isSleeping(),
                    true,
                    JSAnimations.SLEEP_IN.wrap(63),
                    JSAnimations.SLEEP_LOOP.wrap(),
                    JSAnimations.SLEEP_OUT.wrap(39)
            )) return;
            if(animationManager.playTransition(base.isResting(),
                    true,
                    JSAnimations.REST_IN.wrap(36),
                    JSAnimations.REST_LOOP.wrap(),
                    JSAnimations.REST_OUT.wrap(19)
            )) return;
            // Incidental Actions
            if(base.isDead() || base.isFlying()) return;
            // Dead or flying animals skipped all four actions above; otherwise only the first
            // positive counter sends an animation, in the order eat, drink, injured, attack.
            if(base.curEatTicks > 0)
                JSAnimations.EAT.sendForEntity(base);
            else if(base.curDrinkTicks > 0)
                JSAnimations.DRINK.sendForEntity(base);
            else if(base.curInjuredTicks > 0)
                JSAnimations.INJURED.sendForEntity(base);
            else if(base.curAttackTicks > 0)
                JSAnimations.ATTACK.sendForEntity(base);
        }
    }
}
