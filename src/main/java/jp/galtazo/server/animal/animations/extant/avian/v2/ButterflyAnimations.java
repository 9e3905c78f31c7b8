package jp.galtazo.server.animal.animations.extant.avian.v2;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Animator of the small always-flying insects (butterfly, mosquito): they fly while moving and
 * hover in place otherwise; on the ground they idle. They have no take-off or landing transition
 * and die at once, so there is no death animation.
 */
public class ButterflyAnimations<T extends JSAvianBase> extends JSAnimator<T> {
    @Override
    public void animate(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) return;

        if (base.onGround() && !base.isFlying()) {
            if (this.isMoving(moveAnalysis)) {
                JSAnimations.WALK.sendForEntity(base);
            } else {
                JSAnimations.IDLE.sendForEntity(base);
            }
        } else if (this.isMoving(moveAnalysis)) {
            JSAnimations.FLYING.sendForEntity(base);
        } else {
            JSAnimations.HOVER.sendForEntity(base);
        }
    }
}
