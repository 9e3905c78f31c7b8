package jp.galtazo.server.animal.animations.extinct.aquatic.v1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Animator of the mosasaur: swim, fast swim while running and idle in water; beached it lies or
 * drags itself along. Its leap out of the water is a jump transition on the server.
 */
public class TylosaurusAnimations extends JSAnimator<TylosaurusEntity> {
    @Override
    public void animate(TylosaurusEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) {
            if (base.isInWater()) {
                JSAnimations.DEATH.sendForEntity(base);
            } else {
                JSAnimations.ON_LAND_DEATH.sendForEntity(base);
            }
            return;
        }

        // A leap is shown by the transition in animateServer.
        if (base.isLeaping()) return;

        if (base.isInWater()) {
            if (this.isMoving(moveAnalysis)) {
                if (base.isRunning()) {
                    JSAnimations.SWIM_FAST.sendForEntity(base);
                } else {
                    JSAnimations.SWIM.sendForEntity(base);
                }
            } else {
                JSAnimations.IDLE_IN_WATER.sendForEntity(base);
            }
        } else if (base.onGround()) {
            if (this.isMoving(moveAnalysis)) {
                JSAnimations.WALK_BEACHED.sendForEntity(base);
            } else {
                JSAnimations.BEACHED.sendForEntity(base);
            }
        }
    }

    @Override
    public void animateServer(TylosaurusEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (animationManager.playTransition(
                base.isLeaping(),
                JSAnimations.JUMP_START.wrap(10),
                JSAnimations.JUMP_LOOP.wrap(),
                JSAnimations.JUMP_END.wrap(10)
        )) return;

        if (base.isDead()) return;

        // Only the first positive counter plays: attack, eat, injured.
        if (base.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(base);
        } else if (base.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(base);
        } else if (base.curInjuredTicks > 0) {
            if (base.isInWater()) {
                JSAnimations.INJURED.sendForEntity(base);
            } else {
                JSAnimations.ON_LAND_INJURED.sendForEntity(base);
            }
        }
    }
}
