/*
 * Picks the Cearadactylus animation to send on each update. animate covers death, the airborne
 * states and walking or idling on the ground, while animateServer runs the sleep and rest
 * transitions and then the one-shot actions. A sleeping or resting animal gets nothing from
 * animate, so animateServer's transitions are left in charge of it.
 */
package jp.galtazo.server.v1.animal.animations.extinct.avian;

import jp.galtazo.server.base.animal.animals.JSAnimations;
import jp.galtazo.server.base.animal.animations.JSAnimator;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class CearadactylusAnimations extends JSAnimator<CearadactylusEntity> {

   @Override
   public void animate(CearadactylusEntity animal, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
      // Death is checked first, so a dead animal never gets a flight, walk or idle animation.
      if (animal.isDead()) {
         if (animal.onGround()) {
            JSAnimations.DEATH.sendForEntity(animal);
         } else {
            // This branch runs only while airborne, so the condition passed here is always true
            // here; the transition goes fall, fall loop, then death.
            animationManager.playTransition(!animal.onGround(), false, JSAnimations.FALL.wrap(21), JSAnimations.FALL_LOOP.wrap(), JSAnimations.DEATH.wrap(1));
         }
      } else if (!animal.onGround()) {
         // When several flags are set, diving wins over gliding, and gliding wins over plain
         // flying.
         if (animal.isDiving()) {
            JSAnimations.DIVE.sendForEntity(animal);
         } else if (animal.isGliding()) {
            JSAnimations.GLIDE.sendForEntity(animal);
         } else {
            JSAnimations.FLYING.sendForEntity(animal);
         }
      } else if (animal.isSleeping() || animal.isResting()) {
         //do nothing, sleeping and resting are handled in animateServer
      } else if (isMoving(moveAnalysis)) {
         JSAnimations.WALK.sendForEntity(animal);
      } else {
         JSAnimations.IDLE.sendForEntity(animal);
      }
   }

   @Override
   public void animateServer(CearadactylusEntity animal, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
      // A true result means the sleep transition owns this tick, so the method returns before the
      // rest transition or any action animation can replace it.
      if (animationManager.playTransition(animal.isSleeping(), true,
            JSAnimations.SLEEP_IN.wrap(63),
            JSAnimations.SLEEP_LOOP.wrap(),
            JSAnimations.SLEEP_OUT.wrap(39)
      )) return;
      if (animationManager.playTransition(animal.isResting(), true,
            JSAnimations.REST_IN.wrap(36),
            JSAnimations.REST_LOOP.wrap(),
            JSAnimations.REST_OUT.wrap(19)
      )) return;
      // Dead or flying animals skip the action animations. Among the rest, the timers are checked
      // in order, so eating beats drinking, then injury, then attack.
      if (animal.isDead() || animal.isFlying()) return;
      if (animal.curEatTicks > 0) {
         JSAnimations.EAT.sendForEntity(animal);
      } else if (animal.curDrinkTicks > 0) {
         JSAnimations.DRINK.sendForEntity(animal);
      } else if (animal.curInjuredTicks > 0) {
         JSAnimations.INJURED.sendForEntity(animal);
      } else if (animal.curAttackTicks > 0) {
         JSAnimations.ATTACK.sendForEntity(animal);
      }
   }
}
