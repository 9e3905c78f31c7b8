/*
 * Picks one looping animation per call from death, water and movement, while animateServer adds
 * only the injured animation; BananogmiusAnimations extends this and puts its bite ahead of it.
 */
package jp.galtazo.server.animal.animations.extant.aquatic.v1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Animator of the small fish (bonito, guapote): swim, fast swim while running and idle in water,
 * flop when beached. Generic so several fish species share it.
 */
public class BonitoAnimations<T extends JSAquaticBase> extends JSAnimator<T> {
    @Override
    public void animate(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Death returns early, so no swim or flop animation is sent on top of the death animation.
        if (base.isDead()) {
            if (base.isInWater()) {
                JSAnimations.DEATH.sendForEntity(base);
            } else {
                JSAnimations.ON_LAND_DEATH.sendForEntity(base);
            }
            return;
        }

        // Out of water the fish flops whether it moves or not; the running flag only matters while
        // it swims.
        if (!base.isInWater()) {
            JSAnimations.FLOP.sendForEntity(base);
        } else if (this.isMoving(moveAnalysis)) {
            if (base.isRunning()) {
                JSAnimations.SWIM_FAST.sendForEntity(base);
            } else {
                JSAnimations.SWIM.sendForEntity(base);
            }
        } else {
            JSAnimations.IDLE_IN_WATER.sendForEntity(base);
        }
    }

    @Override
    public void animateServer(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // The attack and eat counters are not read here, so this animator sends no bite or eating
        // animation from the server.
        if (base.isDead()) return;
        // Water decides between the two injured animations.
        if (base.curInjuredTicks > 0) {
            if (base.isInWater()) {
                JSAnimations.INJURED.sendForEntity(base);
            } else {
                JSAnimations.ON_LAND_INJURED.sendForEntity(base);
            }
        }
    }
}
