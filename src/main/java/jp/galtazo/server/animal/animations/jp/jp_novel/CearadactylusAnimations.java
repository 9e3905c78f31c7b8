/*
 * Animates any JSAvianBase subtype through its type parameter, with the same clip choices and
 * numbers as the Ludodactylus animator plus a dive clip. animate checks death first, then the air
 * branch when m_20096_() is false, then walking or idling on the ground unless m_5803_() or
 * isResting() holds. animateServer runs sleep and rest sequences before the eat, drink, injured
 * and attack clips.
 */
package jp.galtazo.server.animal.animations.jp.jp_novel;

import collinvht.travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import collinvht.travelers.server.animal.obj.TravelersMoveAnalysis;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;

public class CearadactylusAnimations<T extends JSAvianBase> extends JSAnimator<T> {
    @Override
    public void animate(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (base.isDead()) {
            if (base.m_20096_()) {
                JSAnimations.DEATH.sendForEntity(base);
            } else {
                // A death off the ground goes to the module as FALL, FALL_LOOP and a final DEATH
                // clip, while a grounded death sends DEATH at once.
                animationManager.playTransition(!base.m_20096_(), false, JSAnimations.FALL.wrap(21), JSAnimations.FALL_LOOP.wrap(), JSAnimations.DEATH.wrap(1));
            }
            return;
        }

        if (!base.m_20096_()) {
            // Diving outranks gliding, which outranks plain flying.
            if (base.isDiving()) {
                JSAnimations.DIVE.sendForEntity(base);
                return;
            } else if (base.isGliding()) {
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
    public void animateServer(T base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // A true result from the sleep or rest transition returns before the death and flying
        // check, so neither sequence is cut short by it.
        if (animationManager.playTransition(base.m_5803_(), true, JSAnimations.SLEEP_IN.wrap(63), JSAnimations.SLEEP_LOOP.wrap(), JSAnimations.SLEEP_OUT.wrap(39))) return;
        if (animationManager.playTransition(base.isResting(), true, JSAnimations.REST_IN.wrap(36), JSAnimations.REST_LOOP.wrap(), JSAnimations.REST_OUT.wrap(19))) return;

        if (base.isDead() || base.isFlying()) return;

        // First positive counter wins: curInjuredTicks 2 with curAttackTicks 8 sends INJURED
        // alone.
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
