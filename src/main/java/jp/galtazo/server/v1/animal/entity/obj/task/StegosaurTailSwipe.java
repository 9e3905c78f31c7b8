/*
 * Swaps the herd combat-follow attack for a timed tail swipe: attack() arms a 40-tick timer, and
 * tick() holds the animal still while the timer counts down and fires one area hit partway
 * through. At zero, tick() hands control back to the inherited follow logic. onStop clears the
 * timer and the hit flag.
 */
package jp.galtazo.server.v1.animal.entity.obj.task;

import java.util.List;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class StegosaurTailSwipe extends JSHerdCombatFollowTask {
  /**
   * Ticks left in the current swipe; zero means no swipe is running.
   */
  private int tailSwipeTime;
  private boolean didSwipe;

  public StegosaurTailSwipe(JSAnimalBase baseAnimal) {
    super(baseAnimal);
  }
  @Override
  public void tick() {
    if (this.tailSwipeTime > 0) {
      // the swipe lands once, halfway through the animation
      if (this.tailSwipeTime < 20 && !this.didSwipe) {
        this.didSwipe = true;
        doSweepAttack(this.animal, 8, 6, this.animal.getBbWidth());
      }
      this.tailSwipeTime--;
      this.animal.stopInPlace();
    }else {
      super.tick();
    }
  }

  /**
   * Lets other tasks preempt this one only between swipes.
   */
  public boolean canInterrupt() {
    return tailSwipeTime  == 0;
  }


  @Override
  protected void attack(LivingEntity target) {
    this.tailSwipeTime = 40;
    this.animal.curAttackTicks = 4;
    this.didSwipe = false;
  }

  @Override
  public void onStop() {
    super.onStop();
    this.didSwipe = false;
    this.tailSwipeTime = 0;
  }

  /**
   * The box stays axis-aligned and square in x and z, so it does not turn with the look direction;
   * with a depth of 2, its centre sits 1 block ahead at mid-body height.
   */
  public void doSweepAttack(Entity attacker, float width, float height, float depth) {
    Vec3 look = attacker.getLookAngle().normalize();
    Vec3 center = attacker.position()
            .add(look.scale(depth / 2f))  // hitbox centered in front of the attacker
            .add(0, attacker.getBbHeight() / 2f, 0);

    // Build an AABB around that center with the specified dimensions
    AABB hitbox = new AABB(
            center.x - width / 2f,
            center.y - height / 2f,
            center.z - width / 2f,
            center.x + width / 2f,
            center.y + height / 2f,
            center.z + width / 2f
    );

    // Get entities inside the hitbox (excluding entities of the attacker's type)
    List<LivingEntity> targets = attacker.level().getEntitiesOfClass(LivingEntity.class, hitbox, e -> e.getType() != attacker.getType());
    for (LivingEntity target : targets) {
      // Each target is pushed horizontally along the look direction, with a fixed 0.3 upward lift.
      this.animal.doHurtTarget(target);
      Vec3 dir = attacker.getLookAngle().normalize();
      double strength = 1;
      target.push(
              dir.x * strength,
              0.3,
              dir.z * strength
      );

    }
  }
}
