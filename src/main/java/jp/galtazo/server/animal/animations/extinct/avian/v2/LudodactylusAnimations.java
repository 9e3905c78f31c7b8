/*
 * Picks the shared animation definitions that a flying reptile entity plays each time it is
 * animated. animate chooses one body pose from death, ground contact, gliding and movement.
 * animateServer first runs the sleep and rest in/loop/out transitions through the animation
 * module. It then sends at most one timed action (eat, drink, injured or attack), chosen by which
 * countdown field is above zero. Both methods return once a case is handled, so earlier checks
 * take priority over later ones.
 */
package jp.galtazo.server.animal.animations.extinct.avian.v2;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class LudodactylusAnimations extends JSAnimator<LudodactylusEntity> {

    @Override
    public void animate(LudodactylusEntity entity, TravelersMoveAnalysis move, TravelersAnimalAnimationModule manager) {
        if (entity.isDead()) {
            // On the ground the death pose is sent at once. In the air the transition call gets
            // the fall start, fall loop and death definitions instead. Either way nothing else is
            // animated for a dead entity.
            if (entity.onGround()) {
                JSAnimations.DEATH.sendForEntity(entity);
            } else manager.playTransition(!entity.onGround(), false, JSAnimations.FALL.wrap(21), JSAnimations.FALL_LOOP.wrap(), JSAnimations.DEATH.wrap(1));
            return;
        }

        // Airborne poses depend only on the gliding flag, never on movement.
        if (!entity.onGround()) {
            if (entity.isGliding()) {
                JSAnimations.GLIDE.sendForEntity(entity);
            } else {
                JSAnimations.FLYING.sendForEntity(entity);
            }
        } else {
            // While sleeping or resting on the ground this method sends no walk or idle pose,
            // leaving those states to the transitions that animateServer handles.
            if (entity.isSleeping() || entity.isResting()) return;
            if (isMoving(move)) {
                JSAnimations.WALK.sendForEntity(entity);
            } else {
                JSAnimations.IDLE.sendForEntity(entity);
            }
        }
    }

    @Override
    public void animateServer(LudodactylusEntity entity, TravelersMoveAnalysis move, TravelersAnimalAnimationModule manager) {
        // A true result means the transition took this call, so sleep is checked before rest, and
        // both before any action below.
        if (manager.playTransition(entity.isSleeping(), true, JSAnimations.SLEEP_IN.wrap(63), JSAnimations.SLEEP_LOOP.wrap(), JSAnimations.SLEEP_OUT.wrap(39)))
            return;

        if (manager.playTransition(entity.isResting(), true, JSAnimations.REST_IN.wrap(36), JSAnimations.REST_LOOP.wrap(), JSAnimations.REST_OUT.wrap(19)))
            return;

        if (entity.isDead() || entity.isFlying()) return;

        // Only the first countdown above zero is sent, in the order eat, drink, injured, attack.
        // For example, with eat at 5 and attack at 3 only EAT is sent.
        if (entity.curEatTicks > 0) {
            JSAnimations.EAT.sendForEntity(entity);
            return;
        }
        if (entity.curDrinkTicks > 0) {
            JSAnimations.DRINK.sendForEntity(entity);
            return;
        }
        if (entity.curInjuredTicks > 0) {
            JSAnimations.INJURED.sendForEntity(entity);
            return;
        }
        if (entity.curAttackTicks > 0) {
            JSAnimations.ATTACK.sendForEntity(entity);
            return;
        }
    }
}
