/*
 * Defines the Microceratus animal on top of JSAnimalBase. The constructor only forwards to the
 * base, and addTasksToController fills the given controller with nine tasks: float, flee, stroll,
 * graze, food, water, revenge-or-run, herd-follow and rest. Three sound hooks return registered
 * Microceratus sounds. The ambient hook reads getTarget and getFleeTarget from the base each time
 * it is called, so its choice follows whatever those two currently hold.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class MicroceratusEntity extends JSAnimalBase {
    public MicroceratusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * All nine tasks go to controller, in this order, and combatTargeting receives nothing here.
     * Flee gets 30, stroll gets setRange(7, 6) and graze gets setMaxGrazeDuration(100). These
     * values are passed through unchanged to the task classes.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 30));
        controller.registerTask(new JSRandomStrollTask(this).setRange(7, 6));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    /**
     * Target is checked before flee target, so when both are set the threat sound wins. For
     * example, an animal holding a target and a flee target at once returns MICROCERATUS_THREAT.
     * Only when both are null does it fall through to MICROCERATUS_LIVING.
     */
    public @Nullable SoundEvent getAmbientSound() {
        if (getTarget() != null) {
            return JSAnimalSounds.MICROCERATUS_THREAT.get();
        }
        if (getFleeTarget() != null) {
            return JSAnimalSounds.MICROCERATUS_ALARM.get();
        }
        return JSAnimalSounds.MICROCERATUS_LIVING.get();
    }

    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.MICROCERATUS_DEATH.get();
    }

    /**
     * The damage source is ignored, so every kind of damage gives the same hurt sound.
     */
    public @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.MICROCERATUS_HURT.get();
    }
}
