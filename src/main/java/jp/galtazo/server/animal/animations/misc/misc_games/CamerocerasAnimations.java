/*
 * Picks the JSAnimations clip to send for an aquatic entity. animate chooses a movement or resting
 * pose from m_20069_() and the move analysis. animateServer adds an injured clip whenever
 * curInjuredTicks is positive, and that clip depends on the same m_20069_() check. Neither method
 * keeps state of its own; both read only the entity's flags and counters.
 */
package jp.galtazo.server.animal.animations.misc.misc_games;

import collinvht.travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import collinvht.travelers.server.animal.obj.TravelersMoveAnalysis;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;

import org.jetbrains.annotations.NotNull;

public class CamerocerasAnimations<T extends JSAquaticBase> extends JSAnimator<T> {
    @Override
    public void animate(@NotNull T base, TravelersMoveAnalysis moveAnalysis, @NotNull TravelersAnimalAnimationModule animationManager) {
        if (base.m_20069_()) {
            if (isMoving(moveAnalysis)) {
                // playTransition is keyed on isRunning, with a fast-swim intro wrapped at 30, a
                // loop and an outro wrapped at 17; plain SWIM is sent only when it returns false.
                if (!animationManager.playTransition(base.isRunning(), JSAnimations.SWIM_FAST_IN.wrap(30), JSAnimations.SWIM_FAST_LOOP.wrap(), JSAnimations.SWIM_FAST_OUT.wrap(17))) {
                    JSAnimations.SWIM.sendForEntity(base);
                }
            } else {
                JSAnimations.IDLE_IN_WATER.sendForEntity(base);
            }
        } else {
            JSAnimations.BEACHED.sendForEntity(base);
        }
    }

    @Override
    public void animateServer(@NotNull JSAquaticBase base, TravelersMoveAnalysis moveAnalysis, @NotNull TravelersAnimalAnimationModule animationManager) {
        // The injured clip is sent independently of animate, so it can overlap whatever pose
        // animate chose.
        if (base.curInjuredTicks > 0) {
            if (base.m_20069_()) {
                JSAnimations.INJURED.sendForEntity(base);
            } else {
                JSAnimations.ON_LAND_INJURED.sendForEntity(base);
            }
        }
    }
}
