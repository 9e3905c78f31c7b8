/*
 * Defines the Othniela animal on JSAnimalBase with the same nine-task setup as Microceratus, apart
 * from its flee and stroll arguments. Its sound hooks map to the OTHNIELIA sound entries. The
 * ambient choice depends on the base's target and flee target at call time.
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

public class OthnielaEntity extends JSAnimalBase {
    public OthnielaEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Same tasks in the same order as Microceratus, all on controller. Flee gets 50 instead of 30
     * and stroll gets setRange(10, 6) instead of (7, 6), while graze keeps 100.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 50));
        controller.registerTask(new JSRandomStrollTask(this).setRange(10, 6));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    /**
     * There are only two outcomes, so fighting and fleeing share one sound. For example, a set
     * target with a null flee target gives OTHNIELIA_ALARM, and LIVING needs both to be null.
     */
    public @Nullable SoundEvent getAmbientSound() {
        if (getTarget() == null && getFleeTarget() == null) {
            return JSAnimalSounds.OTHNIELIA_LIVING.get();
        }
        return JSAnimalSounds.OTHNIELIA_ALARM.get();
    }

    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.OTHNIELIA_DEATH.get();
    }

    /**
     * Returns the same hurt sound whatever the damage source.
     */
    public @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.OTHNIELIA_HURT.get();
    }
}
