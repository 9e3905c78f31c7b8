/*
 * Defines a small predator entity on JSAnimalBase that, unlike the herbivores here, uses both
 * controllers: survival and combat tasks on the main one, and a target picker on the combat
 * targeting one. Its attack runs the base attack and then adds several status effects to the
 * current target. Its ambient call has three states, driven first by the flee target and then by
 * the target. It keeps the inherited step sound and step spacing.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCompyCombatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCompyTarget;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class ProcompsognathusEntity extends JSAnimalBase {
    public ProcompsognathusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength() {
        // This is the same attack animation length as Gallimimus.
        return 15;
    }

    @Override
    public void actuallyAttack(Entity target) {
        // The base attack runs first. The effects below are then applied to the entity returned by
        // getTarget rather than to the target argument, and only when that is not null.
        super.actuallyAttack(target);

        if (getTarget() != null) {
            LivingEntity living = getTarget();
            // Durations are in game ticks (20 per second) and the amplifier counts from zero, so
            // this is Weakness IV for 1.5 seconds. The two false flags make the effect non-ambient
            // and hide its particles.
            living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 30, 3, false, false));
            // This gives Wither III for 1.5 seconds.
            living.addEffect(new MobEffectInstance(MobEffects.WITHER, 30, 2, false, false));
            // Nausea and, on the next line, Slowness are each level II for one second.
            living.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 20, 1, false, false));
            living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 20, 1, false, false));
        }
    }

    @Nullable
    @Override
    public SoundEvent getAmbientSound() {
        // The flee target is checked before the target, so an animal that is fleeing while still
        // holding a target gives the alarm call, not the threat call.
        if (getFleeTarget() != null) {
            return JSAnimalSounds.PROCOMPSOHGNATHUS_ALARM.get();
        }
        if (getTarget() != null) {
            return JSAnimalSounds.PROCOMPSOHGNATHUS_THREAT.get();
        }
        return JSAnimalSounds.PROCOMPSOHGNATHUS_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.PROCOMPSOHGNATHUS_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.PROCOMPSOHGNATHUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.PROCOMPSOHGNATHUS_HURT.get();
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 40));
        controller.registerTask(new JSRandomStrollTask(this).setRange(8, 8));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));

        // It uses its own combat task in place of the herd follow task the herbivores use, and
        // registers no grazing task.
        controller.registerTask(new JSCompyCombatTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));

        controller.registerTask(new JSRestTask(this));

        // This is the only registration on the combat targeting controller. It runs separately
        // from the main task list above.
        combatTargeting.registerTask(new JSCompyTarget(this, true));
    }
}
