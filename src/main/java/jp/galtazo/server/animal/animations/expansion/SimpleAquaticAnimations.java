package jp.galtazo.server.animal.animations.expansion;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Water animator of the JSON species ("animation_style": "simple_aquatic"): swim, fast swim while
 * running and idle in water, flop when beached. Animals that are not a JSAquaticBase get no
 * animation from either method.
 */
public class SimpleAquaticAnimations extends JSAnimator<JSAnimalBase> {

    @Override
    public void animate(JSAnimalBase animal, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (!(animal instanceof JSAquaticBase base)) return;
        if (base.isDead()) {
            if (base.isInWater())
                JSAnimations.DEATH.sendForEntity(base);
            else
                JSAnimations.ON_LAND_DEATH.sendForEntity(base);
            return;
        }

        if (!base.isInWater()) {
            JSAnimations.FLOP.sendForEntity(base);
        } else if (isMoving(moveAnalysis)) {
            if (base.isRunning())
                JSAnimations.SWIM_FAST.sendForEntity(base);
            else
                JSAnimations.SWIM.sendForEntity(base);
        } else {
            JSAnimations.IDLE_IN_WATER.sendForEntity(base);
        }
    }

    @Override
    public void animateServer(JSAnimalBase animal, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (!(animal instanceof JSAquaticBase base) || base.isDead()) return;

        // Attack outranks injured; out of water only the beached injured animation plays.
        if (base.curAttackTicks > 0 && base.isInWater()) {
            JSAnimations.ATTACK.sendForEntity(base);
        } else if (base.curInjuredTicks > 0) {
            if (base.isInWater())
                JSAnimations.INJURED.sendForEntity(base);
            else
                JSAnimations.ON_LAND_INJURED.sendForEntity(base);
        }
    }
}
