package jp.galtazo.server.animal.animations.extinct.avian.v1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.extinct.avian.v1.MeganeuraEntity;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Animator of the giant dragonfly: it flies while moving and hovers when still in the air; landed
 * it walks or idles. It has no take-off or landing transition.
 */
public class MeganeuraAnimations extends JSAnimator<MeganeuraEntity> {
    @Override
    public void animate(MeganeuraEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) {
            JSAnimations.DEATH.sendForEntity(base);
            return;
        }

        if (base.isFlying() || !base.onGround()) {
            if (this.isMoving(moveAnalysis)) {
                JSAnimations.FLYING.sendForEntity(base);
            } else {
                JSAnimations.HOVER.sendForEntity(base);
            }
        } else if (this.isMoving(moveAnalysis)) {
            JSAnimations.WALK.sendForEntity(base);
        } else {
            JSAnimations.IDLE.sendForEntity(base);
        }
    }

    @Override
    public void animateServer(MeganeuraEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) return;

        // Only the first positive counter plays: attack (in the air it is the flying bite), eat,
        // injured.
        if (base.curAttackTicks > 0) {
            if (base.isFlying()) {
                JSAnimations.FLY_ATTACK.sendForEntity(base);
            } else {
                JSAnimations.ATTACK.sendForEntity(base);
            }
        } else if (base.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(base);
        } else if (base.curInjuredTicks > 0) {
            JSAnimations.INJURED.sendForEntity(base);
        }
    }
}
