package jp.galtazo.server.animal.animations.expansion;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Land animator of the JSON species ("animation_style": "simple"): walk, run and idle on the
 * ground, swim when off the ground in water.
 */
public class SimpleAnimations extends JSAnimator<JSAnimalBase> {

    @Override
    public void animate(JSAnimalBase base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) {
            JSAnimations.DEATH.sendForEntity(base);
            return;
        }
        // Sleep and rest are handled by animateServer.
        if (base.isSleeping() || base.isResting()) return;

        if (base.onGround()) {
            if (!isMoving(moveAnalysis)) {
                JSAnimations.IDLE.sendForEntity(base);
            } else if (base.isRunning()) {
                JSAnimations.RUN.sendForEntity(base);
            } else {
                JSAnimations.WALK.sendForEntity(base);
            }
        } else if (base.isInWater()) {
            if (isMoving(moveAnalysis)) {
                JSAnimations.SWIM.sendForEntity(base);
            } else {
                JSAnimations.IDLE_IN_WATER.sendForEntity(base);
            }
        }
    }

    @Override
    public void animateServer(JSAnimalBase base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // The order sets priority: sleep first, then rest, then the incidental actions.
        if (animationManager.playTransition(base.isSleeping(),
                true,
                JSAnimations.SLEEP_IN.wrap(63),
                JSAnimations.SLEEP_LOOP.wrap(),
                JSAnimations.SLEEP_OUT.wrap(39)
        )) return;
        if (animationManager.playTransition(base.isResting(),
                true,
                JSAnimations.REST_IN.wrap(36),
                JSAnimations.REST_LOOP.wrap(),
                JSAnimations.REST_OUT.wrap(19)
        )) return;
        if (base.isDead()) return;

        // Only the first positive counter plays: eat, drink, injured, attack.
        if (base.curEatTicks > 0)
            JSAnimations.EAT.sendForEntity(base);
        else if (base.curDrinkTicks > 0)
            JSAnimations.DRINK.sendForEntity(base);
        else if (base.curInjuredTicks > 0)
            JSAnimations.INJURED.sendForEntity(base);
        else if (base.curAttackTicks > 0)
            JSAnimations.ATTACK.sendForEntity(base);
    }
}
