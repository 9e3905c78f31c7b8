package jp.galtazo.server.animal.animations.extinct.terrestial.v1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Shared animator of the plant eaters: walk, run and idle on land, swim when off the ground in
 * water. Generic over JSAnimalBase so one animator serves every herbivore species.
 */
public class BasicHerbivoreAnimations<T extends JSAnimalBase> extends JSAnimator<T> {
    @Override
    public void animate(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) {
            JSAnimations.DEATH.sendForEntity(base);
            return;
        }

        // Sleep and rest poses come from the transitions in animateServer.
        if (base.isSleeping() || base.isResting()) return;

        // Standing on the ground uses the land gaits, in water or not. Midair out of water sends
        // nothing.
        if (base.onGround()) {
            this.animateOnLand(base, moveAnalysis);
        } else if (base.isInWater()) {
            this.animateInWater(base, moveAnalysis);
        }
    }

    protected void animateOnLand(T base, TravelersMoveAnalysis moveAnalysis) {
        if (!this.isMoving(moveAnalysis)) {
            JSAnimations.IDLE.sendForEntity(base);
        } else if (base.isRunning()) {
            JSAnimations.RUN.sendForEntity(base);
        } else {
            JSAnimations.WALK.sendForEntity(base);
        }
    }

    protected void animateInWater(T base, TravelersMoveAnalysis moveAnalysis) {
        if (this.isMoving(moveAnalysis)) {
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
                JSAnimations.SLEEP_IN.wrap(this.sleepInLength()),
                JSAnimations.SLEEP_LOOP.wrap(),
                JSAnimations.SLEEP_OUT.wrap(this.sleepOutLength())
        )) return;

        if (animationManager.playTransition(
                base.isResting(),
                true,
                JSAnimations.REST_IN.wrap(36),
                JSAnimations.REST_LOOP.wrap(),
                JSAnimations.REST_OUT.wrap(19)
        )) return;

        // The transitions above still run for a dead animal; only the actions are skipped.
        if (base.isDead()) return;
        this.animateActions(base);
    }

    /**
     * The one-off actions. Only the first positive counter plays: attack, injured, eat, drink,
     * call.
     */
    protected void animateActions(T base) {
        if (base.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(base);
        } else if (base.curInjuredTicks > 0) {
            JSAnimations.INJURED.sendForEntity(base);
        } else if (base.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(base);
        } else if (base.curDrinkTicks > 0) {
            JSAnimations.DRINK.sendForEntity(base);
        } else if (base.curCallingTicks > 0) {
            JSAnimations.IDLE_CALL.sendForEntity(base);
        }
    }

    protected int sleepInLength() {
        return 63;
    }

    protected int sleepOutLength() {
        return 39;
    }
}
