/*
 * Chooses the animations for an entity on each call. animate sends a death clip, a land clip or a
 * water clip, while animateServer first tries the sleep and then the rest transition through the
 * animation module and, failing both, sends eat or attack. The methods keep no state of their own
 * and read only the entity's flags and counters plus the move analysis. In animateServer the death
 * check comes after both transitions, so a transition that returns true ends the call even for a
 * dead entity.
 */
package jp.galtazo.server.animal.animations.extinct.terrestial.v5;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Generic over JSAnimalBase, so one animator can serve several entity types.
 */
public class DeinosuchusAnimations<T extends JSAnimalBase> extends JSAnimator<T> {
    @Override
    public void animate(JSAnimalBase base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) {
            JSAnimations.DEATH.sendForEntity(base);
            return;
        } else if (!base.isInWater() && (base.getCustomName() == null || !base.getCustomName().getString().equalsIgnoreCase("bombardino"))) {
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
            // Any positive getDeltaMovement().horizontalDistanceSqr() counts as swimming. The land
            // branch tests isMoving(moveAnalysis) instead.
            if (base.getDeltaMovement().horizontalDistanceSqr() > 0) {
                if (base.isRunning()) {
                    JSAnimations.SWIM_FAST.sendForEntity(base);
                } else {
                    JSAnimations.SWIM.sendForEntity(base);
                }
            } else if (base.onGround()) {
                JSAnimations.IDLE.sendForEntity(base);
            } else {
                JSAnimations.IDLE_IN_WATER.sendForEntity(base);
            }
        }
    }

    @Override
    public void animateServer(JSAnimalBase base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (animationManager.playTransition(base.isSleeping(), true, JSAnimations.SLEEP_IN.wrap(40), JSAnimations.SLEEP_LOOP.wrap(), JSAnimations.SLEEP_OUT.wrap(50))) return;
        // Reached only when the sleep transition returned false, so rest is tried second.
        if (animationManager.playTransition(base.isResting(), true, JSAnimations.REST_IN.wrap(120), JSAnimations.REST_LOOP.wrap(), JSAnimations.REST_OUT.wrap(50))) return;
        if (base.isDead()) return;

        // There is no drink or injured action; eating outranks attacking.
        if (base.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(base);
        } else if (base.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(base);
        }
    }
}
