/*
 * Chooses animations for a land animal in two layers. animate sends one base locomotion clip,
 * picked from the death, sleep, rest, m_20069_() and m_20096_() flags. animateServer runs sleep,
 * rest and leap transitions, then one-shot action clips from the entity's tick counters. Its
 * checks run in a fixed priority order, and the first one that plays returns, so every later check
 * is skipped.
 */
package jp.galtazo.server.animal.animations.obj;

import collinvht.travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import collinvht.travelers.server.animal.obj.TravelersMoveAnalysis;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

public class RaptorLikeAnimations<T extends JSAnimalBase> extends JSAnimator<T> {
    @Override
    public void animate(JSAnimalBase base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule am) {
        // Death outranks everything here; while m_5803_() or isResting() is true nothing is sent,
        // leaving those poses to the transitions in animateServer.
        if (base.isDead()) {
            JSAnimations.DEATH.sendForEntity(base);
        } else if (!base.m_5803_() && !base.isResting()) {
            // In this branch a clip goes out only when m_20096_() is true, and CRAWL can be chosen
            // only here; the m_20069_() branch below has no crawl check.
            if (!base.m_20069_()) {
                if (base.m_20096_()) {
                    if (base.isMoving()) {
                        if (base.getCrawling()) {
                            JSAnimations.CRAWL.sendForEntity(base);
                        } else if (base.isRunning()) {
                            JSAnimations.RUN.sendForEntity(base);
                        } else if (base.isStalking()) {
                            JSAnimations.STALK.sendForEntity(base);
                        } else {
                            JSAnimations.WALK.sendForEntity(base);
                        }
                    } else {
                        JSAnimations.IDLE.sendForEntity(base);
                    }
                }
            } else if (base.m_20096_()) {
                if (base.isMoving()) {
                    if (base.isRunning()) {
                        JSAnimations.RUN.sendForEntity(base);
                    } else if (base.isStalking()) {
                        JSAnimations.STALK.sendForEntity(base);
                    } else {
                        JSAnimations.WALK.sendForEntity(base);
                    }
                } else {
                    JSAnimations.IDLE.sendForEntity(base);
                }
            } else if (base.isMoving()) {
                JSAnimations.SWIM.sendForEntity(base);
            } else {
                JSAnimations.IDLE_IN_WATER.sendForEntity(base);
            }

        }
    }

    @Override
    public void animateServer(JSAnimalBase base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        // Sleep takes priority over rest; each passes the extra true flag, with intro and outro
        // wraps of 63 and 39 for sleep and 36 and 19 for rest.
        if (animationManager.playTransition(base.m_5803_(), true, JSAnimations.SLEEP_IN.wrap(63), JSAnimations.SLEEP_LOOP.wrap(), JSAnimations.SLEEP_OUT.wrap(39))) {
            return;
        }
        if (animationManager.playTransition(base.isResting(), true, JSAnimations.REST_IN.wrap(36), JSAnimations.REST_LOOP.wrap(), JSAnimations.REST_OUT.wrap(19))) {
            return;
        }
        // JUMP_LOOP wrapped at 1 serves as a one-length intro before the same loop.
        if (animationManager.playTransition(base.isLeaping(), JSAnimations.JUMP_LOOP.wrap(1), JSAnimations.JUMP_LOOP.wrap(), JSAnimations.JUMP_END.wrap(19))) {
            return;
        }
        // Dead entities get no action clips, though the transitions above were already checked
        // first.
        if (base.isDead()) {
            return;
        }
        // The counters are checked as attack, injured, eat, drink, then calling; with both
        // curAttackTicks and curEatTicks positive, only ATTACK is sent.
        if (base.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(base);
            return;
        }
        if (base.curInjuredTicks > 0) {
            JSAnimations.INJURED.sendForEntity(base);
            return;
        }
        if (base.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(base);
            return;
        }
        if (base.curDrinkTicks > 0) {
            JSAnimations.DRINK.sendForEntity(base);
            return;
        }
        if (base.curCallingTicks > 0) {
            JSAnimations.IDLE_CALL.sendForEntity(base);
        }
    }
}
