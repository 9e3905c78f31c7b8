package jp.galtazo.server.animal.animations.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * The long-necked giants wade instead of swimming: off the ground in water they keep the land
 * gaits. Everything else is the herbivore animator.
 */
public class BasicSauropodAnimations<T extends JSAnimalBase> extends BasicHerbivoreAnimations<T> {
    @Override
    protected void animateInWater(T base, TravelersMoveAnalysis moveAnalysis) {
        this.animateOnLand(base, moveAnalysis);
    }
}
