package jp.galtazo.server.animal.animations.extinct.terrestial.v1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Animator of the large theropods: walk, stalk, run and idle on land (in water too while standing
 * on the ground), swim otherwise. Roars are played by the roar tasks, not here. Generic so that
 * the other big theropods can share it.
 */
public class TyrannosaurusAnimations<T extends JSAnimalBase> extends JSAnimator<T> {
    @Override
    public void animate(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) {
            JSAnimations.DEATH.sendForEntity(base);
            return;
        }

        // Sleep and rest poses come from the transitions in animateServer.
        if (base.isSleeping() || base.isResting()) return;

        // Midair out of water sends nothing.
        if (base.onGround()) {
            if (!base.isMoving()) {
                JSAnimations.IDLE.sendForEntity(base);
            } else if (base.isRunning()) {
                JSAnimations.RUN.sendForEntity(base);
            } else if (base.isStalking()) {
                JSAnimations.STALK.sendForEntity(base);
            } else {
                JSAnimations.WALK.sendForEntity(base);
            }
        } else if (base.isInWater()) {
            this.animateSwimming(base);
        }
    }

    protected void animateSwimming(T base) {
        if (base.isMoving()) {
            JSAnimations.SWIM.sendForEntity(base);
        } else {
            JSAnimations.IDLE_IN_WATER.sendForEntity(base);
        }
    }

    @Override
    public void animateServer(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (animationManager.playTransition(
                base.isSleeping(),
                true,
                JSAnimations.SLEEP_IN.wrap(30),
                JSAnimations.SLEEP_LOOP.wrap(),
                JSAnimations.SLEEP_OUT.wrap(30)
        )) return;

        if (animationManager.playTransition(
                base.isResting(),
                true,
                JSAnimations.REST_IN.wrap(30),
                JSAnimations.REST_LOOP.wrap(),
                JSAnimations.REST_OUT.wrap(30)
        )) return;

        // The transitions above still run for a dead animal; only the actions below are skipped.
        if (base.isDead()) return;

        // Only the first positive counter plays: eat, drink, attack, injured.
        if (base.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(base);
        } else if (base.curDrinkTicks > 0) {
            JSAnimations.DRINK.sendForEntity(base);
        } else if (base.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(base);
        } else if (base.curInjuredTicks > 0) {
            JSAnimations.INJURED.sendForEntity(base);
        }
    }
}
