/*
 * Replaces the inherited attack with a tail swipe. attack starts a 40-tick window in which the
 * animal stands still and deals a single sweep once the counter drops below 20, and the task
 * cannot be interrupted until the window runs out. While no swipe is active, tick falls through to
 * the parent follow behaviour. onStop clears the counter and the flag, so a stopped swipe does not
 * resume.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import java.util.List;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class StegosaurTailSwipe extends JSHerdCombatFollowTask {
    private int tailSwipeTime;
    private boolean didSwipe;

    public StegosaurTailSwipe(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public void tick() {
        if (tailSwipeTime > 0) {
            // didSwipe limits each window to one sweep, dealt on the tick the counter reads 19.
            if (tailSwipeTime < 20 && !didSwipe) {
                didSwipe = true;
                doSweepAttack(animal, 8.f, 6.f, animal.getBbWidth());
            }
            tailSwipeTime--;
            animal.stopInPlace();
        } else {
            super.tick();
        }
    }

    @Override
    public boolean canInterrupt() {
        return tailSwipeTime == 0;
    }

    @Override
    protected void attack(LivingEntity target) {
        tailSwipeTime = 40;
        animal.curAttackTicks = 4;
        didSwipe = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        didSwipe = false;
        tailSwipeTime = 0;
    }

    /**
     * The hit box is width wide on both horizontal axes and height tall. It is centred half of
     * depth ahead along the look direction, at mid height. Example: width 8 reaches 4 blocks
     * either side of that centre.
     */
    public void doSweepAttack(Entity attacker, float width, float height, float depth) {
        Vec3 look = attacker.getLookAngle().normalize();
        Vec3 center = attacker.position().add(look.scale(depth / 2.0F))
                .add(0, attacker.getBbHeight() / 2.0F, 0);

        AABB hitbox = new AABB(
                center.x - width / 2.0F,
                center.y - height / 2.0F,
                center.z - width / 2.0F,
                center.x + width / 2.0F,
                center.y + height / 2.0F,
                center.z + width / 2.0F
        );

        List<LivingEntity> targets = attacker.level().getEntitiesOfClass(
                LivingEntity.class,
                hitbox,
                e -> e.getType() != attacker.getType()
        );

        for (LivingEntity target : targets) {
            animal.doHurtTarget(target);
            Vec3 attackerAngle = attacker.getLookAngle().normalize();
            double strength = 1.0;
            // Each hit entity is pushed along the attacker's facing with strength 1 and lifted by
            // 0.3.
            target.push(attackerAngle.x * strength, 0.3, attackerAngle.z * strength);
        }
    }
}
