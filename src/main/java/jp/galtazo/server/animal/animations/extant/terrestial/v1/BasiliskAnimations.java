package jp.galtazo.server.animal.animations.extant.terrestial.v1;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Animator of the basilisk: the small-animal gaits and actions of the herbivore animator, the
 * wall pose while it clings to a wall, and its run across the water surface.
 */
public class BasiliskAnimations extends BasicHerbivoreAnimations<BasiliskEntity> {
    @Override
    public void animate(BasiliskEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (!base.isDead() && base.isClimbing()) {
            // The client turns the body upright; climbing reuses the walk cycle.
            if (this.isMoving(moveAnalysis)) {
                JSAnimations.WALK.sendForEntity(base);
            } else {
                JSAnimations.IDLE_WALL.sendForEntity(base);
            }
            return;
        }
        super.animate(base, moveAnalysis, animationManager);
    }

    @Override
    protected void animateInWater(BasiliskEntity base, TravelersMoveAnalysis moveAnalysis) {
        if (this.isMoving(moveAnalysis)) {
            JSAnimations.RUN.sendForEntity(base);
        } else {
            JSAnimations.IDLE_IN_WATER.sendForEntity(base);
        }
    }
}
