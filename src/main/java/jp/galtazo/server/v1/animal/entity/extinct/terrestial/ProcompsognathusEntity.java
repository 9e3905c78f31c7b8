/*
 * Builds a small predator on JSAnimalBase. Besides the survival tasks, it registers
 * JSCompyCombatTask on the main controller and JSCompyTarget on the separate combatTargeting
 * controller. Each landed attack runs the base attack first and then puts status effects on the
 * current target. Ambient sound tells three states apart: fleeing, having a target, and idle.
 */
package jp.galtazo.server.v1.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSCompyCombatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v1.animal.entity.obj.task.JSCompyTarget;
import jp.galtazo.server.v1.sound.JSV1Sounds;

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

    /**
     * There are no graze or herd tasks here. JSCompyCombatTask and JSRevengeOrRunTask both sit on
     * the main controller, and the stroll range is (8, 8).
     */
    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 40));
        controller.registerTask(new JSRandomStrollTask(this).setRange(8,8));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSCompyCombatTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSRestTask(this));
        // This task goes on combatTargeting rather than the main controller, keeping it apart from
        // the main task list.
        combatTargeting.registerTask(new JSCompyTarget(this, true));
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }

    /**
     * Effects are applied only after super.actuallyAttack(target) has run. They go to getTarget()
     * rather than the target parameter, so they reach whatever the entity is targeting at that
     * moment.
     */
    @Override
    public void actuallyAttack(Entity target) {
        super.actuallyAttack(target);
        // Bites leave the current target weakened, withering, dizzy and slowed
        if (getTarget() != null) {
            // Reached only when a target is set; if getTarget() is null after the base attack, the
            // bite adds no effects.
            LivingEntity livingEntity = getTarget();
            // Durations are in ticks and amplifiers start at 0, so this is Weakness IV for 30
            // ticks, 1.5 seconds at 20 ticks per second. The two false flags make the effect
            // non-ambient and hide its particles.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 30, 3, false, false));
            // Wither III for 30 ticks. Under vanilla effect merging, a repeat bite refreshes the
            // effect rather than adding to its remaining duration.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.WITHER, 30, 2, false, false));
            // Nausea II here and Slowness II on the next line each last only 20 ticks, one second
            // at the normal tick rate.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 20, 1, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 20, 1, false, false));
        }
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // The flee target is checked first, so an entity with both a flee target and an attack
        // target plays the alarm call, not the threat call.
        if (getFleeTarget() != null) {
            return JSV1Sounds.PROCOMPSOHGNATHUS_ALARM.get();
        } else if (getTarget() != null) {
            return JSV1Sounds.PROCOMPSOHGNATHUS_THREAT.get();
        }
        return JSV1Sounds.PROCOMPSOHGNATHUS_LIVING.get();
    }

    /**
     * Supplies an attack sound; among these entities only this one and Stegosaurus override
     * getAttackSound.
     */
    @Override
    protected @Nullable SoundEvent getAttackSound() {
        return JSV1Sounds.PROCOMPSOHGNATHUS_ATTACK.get();
    }

    @Override
    protected @Nullable SoundEvent getDeathSound() {
        return JSV1Sounds.PROCOMPSOHGNATHUS_DEATH.get();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(DamageSource source) {
        return JSV1Sounds.PROCOMPSOHGNATHUS_HURT.get();
    }
}
