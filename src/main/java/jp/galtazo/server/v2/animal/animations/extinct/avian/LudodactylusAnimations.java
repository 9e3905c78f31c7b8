/*
 * Picks the animation a Ludodactylus plays. animate covers the dead, airborne and grounded
 * movement states, and animateServer runs the sleep and rest transitions and then one-shot actions
 * read from the entity's tick counters. Each method returns as soon as it has chosen a state, so
 * the order of its checks is its order of priority.
 */
package jp.galtazo.server.v2.animal.animations.extinct.avian;

import jp.galtazo.server.base.animal.animals.JSAnimations;
import jp.galtazo.server.base.animal.animations.JSAnimator;
import jp.galtazo.server.v2.animal.entity.extinct.avian.LudodactylusEntity;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class LudodactylusAnimations extends JSAnimator<LudodactylusEntity> {
    @Override
    public void animate(LudodactylusEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if(base.isDead()) {
            // A dead animal on the ground plays DEATH at once. One still in the air plays the
            // FALL, FALL_LOOP, DEATH transition, which is driven by whether it is off the ground.
            if(base.onGround()) {
                JSAnimations.DEATH.sendForEntity(base);
            } else animationManager.playTransition(!base.onGround(), false, JSAnimations.FALL.wrap(21), JSAnimations.FALL_LOOP.wrap(), JSAnimations.DEATH.wrap(1));
            return;
        }

        if(!base.onGround()) {
            if(base.isGliding()) {
                JSAnimations.GLIDE.sendForEntity(base);
            } else JSAnimations.FLYING.sendForEntity(base);
        } else {
            // Sleeping or resting animals get no walk or idle pose here, so the sleep and rest
            // transitions in animateServer decide their pose.
            if(base.isSleeping() || base.isResting()) return;

            if(isMoving(moveAnalysis)) {
                JSAnimations.WALK.sendForEntity(base);
            } else {
                JSAnimations.IDLE.sendForEntity(base);
            }
        }
    }

    @Override
    public void animateServer(LudodactylusEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // When playTransition reports true the method stops. This puts sleep above rest, and both
        // above every action below.
        if(animationManager.playTransition(base.isSleeping(), true, JSAnimations.SLEEP_IN.wrap(63), JSAnimations.SLEEP_LOOP.wrap(), JSAnimations.SLEEP_OUT.wrap(39))) return;
        if(animationManager.playTransition(base.isResting(), true, JSAnimations.REST_IN.wrap(36), JSAnimations.REST_LOOP.wrap(), JSAnimations.REST_OUT.wrap(19))) return;

        if(base.isDead() || base.isFlying()) return;
        // The first positive counter wins. For example, with curEatTicks 5 and curAttackTicks 3,
        // only EAT is sent.
        if(base.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(base);
            return;
        }
        if(base.curDrinkTicks > 0) {
            JSAnimations.DRINK.sendForEntity(base);
            return;
        }
        if(base.curInjuredTicks > 0) {
            JSAnimations.INJURED.sendForEntity(base);
            return;
        }
        if(base.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(base);
        }
    }
}
