/*
 * Adds a stalking gait to the ostrich's land movement and leaves every other case to the herbivore
 * animator.
 */
package jp.galtazo.server.animal.animations.extant.terrestial.v1;

import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;

import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * The herbivore animator bound to the ostrich, with its silent stalking walk.
 */
public class OstrichAnimations extends BasicHerbivoreAnimations<OstrichEntity> {
    @Override
    protected void animateOnLand(OstrichEntity base, TravelersMoveAnalysis moveAnalysis) {
        // Running outranks stalking; a still or running ostrich falls through to the herbivore
        // idle, run and walk.
        if (this.isMoving(moveAnalysis) && !base.isRunning() && base.isStalking()) {
            JSAnimations.STALK.sendForEntity(base);
            return;
        }
        super.animateOnLand(base, moveAnalysis);
    }
}
