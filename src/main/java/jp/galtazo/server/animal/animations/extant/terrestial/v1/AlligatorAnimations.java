/*
 * Chooses which animation an alligator entity shows. animate sends one death, swim, walk, run or
 * idle clip per call, based on the entity's state. animateServer runs sleep and rest sequences
 * through the animation module, then one eat or attack clip. Death outranks everything in animate,
 * but in animateServer a transition that returns true ends the call before the death check is
 * reached.
 */
package jp.galtazo.server.animal.animations.extant.terrestial.v1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Water is checked before land, so in water the movement test is
 * getDeltaMovement().horizontalDistanceSqr() > 0 rather than isMoving(moveAnalysis).
 */
public class AlligatorAnimations extends JSAnimator<AlligatorEntity> {
    @Override
    public void animate(AlligatorEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) {
            JSAnimations.DEATH.sendForEntity(base);
        } else if (base.isInWater()) {
            if (base.getDeltaMovement().horizontalDistanceSqr() > 0) {
                // Running picks SWIM_FAST; otherwise any horizontal motion above zero, however
                // small, gives SWIM.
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
        } else {
            if (isMoving(moveAnalysis)) {
                if (base.isRunning()) {
                    JSAnimations.RUN.sendForEntity(base);
                } else {
                    JSAnimations.WALK.sendForEntity(base);
                }
            } else {
                JSAnimations.IDLE.sendForEntity(base);
            }
        }
    }

    @Override
    public void animateServer(AlligatorEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Sleep is tried before rest, so an entity flagged as both plays only the sleep sequence,
        // and a true result skips every later check.
        if (animationManager.playTransition(base.isSleeping(), true, JSAnimations.SLEEP_IN.wrap(40), JSAnimations.SLEEP_LOOP.wrap(), JSAnimations.SLEEP_OUT.wrap(50))) return;
        if (animationManager.playTransition(base.isResting(), true, JSAnimations.REST_IN.wrap(120), JSAnimations.REST_LOOP.wrap(), JSAnimations.REST_OUT.wrap(50))) return;
        if (base.isDead()) return;

        // Eat outranks attack: with curEatTicks 5 and curAttackTicks 3 only EAT is sent, and with
        // both at 0 nothing is sent.
        if (base.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(base);
        } else if (base.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(base);
        }
    }
}
