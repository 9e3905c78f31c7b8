/*
 * Picks animations for the Tyrannosaurus entity. animate sends one death, ground-movement or water
 * clip per call. animateServer handles sleep and rest sequences through the animation module, then
 * one action clip. animate sends nothing while m_5803_() or isResting() holds, which leaves those
 * states to the transition sequences in animateServer.
 */
package jp.galtazo.server.animal.animations.jp.jp1;

import collinvht.travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import collinvht.travelers.server.animal.obj.TravelersMoveAnalysis;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;

public class TyrannosaurusRexAnimations extends JSAnimator<TyrannosaurusEntity> {
    @Override
    public void animate(TyrannosaurusEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) {
            JSAnimations.DEATH.sendForEntity(base);
            return;
        } else if (!base.m_5803_() && !base.isResting()) {
            if (base.m_20096_()) {
                // Motion here comes from the entity's own isMoving(), and within it running
                // outranks stalking, which outranks walking.
                if (base.isMoving()) {
                    if (base.isRunning()) {
                        JSAnimations.RUN.sendForEntity(base);
                        return;
                    } else if (base.isStalking()) {
                        JSAnimations.STALK.sendForEntity(base);
                        return;
                    } else {
                        JSAnimations.WALK.sendForEntity(base);
                        return;
                    }
                } else {
                    JSAnimations.IDLE.sendForEntity(base);
                    return;
                }
            } else if (base.m_20069_()) {
                if (base.isMoving()) {
                    JSAnimations.SWIM.sendForEntity(base);
                    return;
                } else {
                    JSAnimations.IDLE_IN_WATER.sendForEntity(base);
                    return;
                }
            }
        }
    }

    @Override
    public void animateServer(TyrannosaurusEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Both sequences pass 30 for their in and out clips; sleep is checked first, and a true
        // result from either returns before the action clips.
        if (animationManager.playTransition(base.m_5803_(), true, JSAnimations.SLEEP_IN.wrap(30), JSAnimations.SLEEP_LOOP.wrap(), JSAnimations.SLEEP_OUT.wrap(30))) return;
        if (animationManager.playTransition(base.isResting(), true, JSAnimations.REST_IN.wrap(30), JSAnimations.REST_LOOP.wrap(), JSAnimations.REST_OUT.wrap(30))) return;
        if (base.isDead()) return;

        // Only the first positive counter wins, in the order eat, drink, attack, injured;
        // curDrinkTicks 4 with curAttackTicks 10 sends DRINK alone.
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
