/*
 * Selects animations for the Ludodactylus entity. animate covers death, flight and ground
 * movement. animateServer plays sleep and rest sequences through the animation module, then one
 * action clip while the entity is on the ground. The airborne test (m_20096_() false) comes before
 * the sleep and rest guard, so flight clips can still be sent while m_5803_() or isResting()
 * holds.
 */
package jp.galtazo.server.animal.animations.jp.jp3;

import collinvht.travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import collinvht.travelers.server.animal.obj.TravelersMoveAnalysis;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;

public class LudodactylusAnimations extends JSAnimator<LudodactylusEntity> {
    @Override
    public void animate(LudodactylusEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) {
            if (base.m_20096_()) {
                JSAnimations.DEATH.sendForEntity(base);
            } else {
                // Dying off the ground hands the module a FALL, FALL_LOOP, DEATH sequence; once
                // m_20096_() is true, the branch above sends DEATH directly instead.
                animationManager.playTransition(!base.m_20096_(), false, JSAnimations.FALL.wrap(21), JSAnimations.FALL_LOOP.wrap(), JSAnimations.DEATH.wrap(1));
            }
            return;
        }

        if (!base.m_20096_()) {
            if (base.isGliding()) {
                JSAnimations.GLIDE.sendForEntity(base);
            } else {
                JSAnimations.FLYING.sendForEntity(base);
            }
        } else if (!base.m_5803_() && !base.isResting()) {
            if (isMoving(moveAnalysis)) {
                JSAnimations.WALK.sendForEntity(base);
            } else {
                JSAnimations.IDLE.sendForEntity(base);
            }
        }
    }

    @Override
    public void animateServer(LudodactylusEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (animationManager.playTransition(base.m_5803_(), true, JSAnimations.SLEEP_IN.wrap(63), JSAnimations.SLEEP_LOOP.wrap(), JSAnimations.SLEEP_OUT.wrap(39))) return;
        // Sleep is tried before rest, and a true result from either returns before the death and
        // flying check below.
        if (animationManager.playTransition(base.isResting(), true, JSAnimations.REST_IN.wrap(36), JSAnimations.REST_LOOP.wrap(), JSAnimations.REST_OUT.wrap(19))) return;

        // Dead or flying entities get no action clip; for the rest the order is eat, drink,
        // injured, attack, so injured outranks attack here.
        if (base.isDead() || base.isFlying()) return;

        if (base.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(base);
        } else if (base.curDrinkTicks > 0) {
            JSAnimations.DRINK.sendForEntity(base);
        } else if (base.curInjuredTicks > 0) {
            JSAnimations.INJURED.sendForEntity(base);
        } else if (base.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(base);
        }
    }
}
