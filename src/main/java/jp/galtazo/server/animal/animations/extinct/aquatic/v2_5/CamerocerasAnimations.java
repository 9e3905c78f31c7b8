/*
 * Picks the animation for an aquatic base on each call. animate chooses a movement clip from water
 * contact and motion, and animateServer adds an injury clip whenever the injured counter is
 * positive.
 */
package jp.galtazo.server.animal.animations.extinct.aquatic.v2_5;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class CamerocerasAnimations<T extends JSAquaticBase> extends JSAnimator<T> {
    @Override
    public void animate(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isInWater()) {
            // Motion is read from the move analysis here, not from the base. If the fast-swim
            // transition, keyed on running, returns false, the plain swim clip is sent instead.
            if (this.isMoving(moveAnalysis)) {
                if (!animationManager.playTransition(
                        base.isRunning(),
                        JSAnimations.SWIM_FAST_IN.wrap(30),
                        JSAnimations.SWIM_FAST_LOOP.wrap(),
                        JSAnimations.SWIM_FAST_OUT.wrap(17)
                )) {
                    JSAnimations.SWIM.sendForEntity(base);
                }
            } else {
                JSAnimations.IDLE_IN_WATER.sendForEntity(base);
            }

        } else {
            // Any base out of water gets the beached clip, whether it is moving or not.
            JSAnimations.BEACHED.sendForEntity(base);
        }
    }

    @Override
    public void animateServer(JSAquaticBase base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Nothing is sent while the injured counter is zero or negative, and the water check only
        // decides which injured clip is used.
        if (base.curInjuredTicks > 0) {
            if (base.isInWater()) {
                JSAnimations.INJURED.sendForEntity(base);
            } else {
                JSAnimations.ON_LAND_INJURED.sendForEntity(base);
            }
        }
    }
}
