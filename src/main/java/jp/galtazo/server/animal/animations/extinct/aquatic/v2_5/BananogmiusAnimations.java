package jp.galtazo.server.animal.animations.extinct.aquatic.v2_5;

import jp.galtazo.server.animal.animations.extant.aquatic.v1.BonitoAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Animator of the Cretaceous and Jurassic bony fish (bananogmius, diplomystus, oreochima): the
 * small-fish animator, plus the bite of the predatory ones, which outranks the injured animation.
 */
public class BananogmiusAnimations<T extends JSAquaticBase> extends BonitoAnimations<T> {
    @Override
    public void animateServer(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) return;
        if (base.curAttackTicks > 0 && base.isInWater()) {
            JSAnimations.ATTACK.sendForEntity(base);
            return;
        }
        super.animateServer(base, moveAnalysis, animationManager);
    }
}
