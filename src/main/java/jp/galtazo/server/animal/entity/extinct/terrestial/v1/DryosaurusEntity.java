/*
 * Defines a small herbivore entity on top of JSAnimalBase that adds only its behaviour tasks and
 * its sounds. The base class receives the behaviour set through addTasksToController, which puts
 * every task on the main controller and none on the combat targeting controller. Which ambient
 * call plays depends on two pieces of state held by the base class: the current target and the
 * flee target. Unlike the larger herbivores in this package, it keeps the inherited step sound and
 * step spacing.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v1;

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

public class DryosaurusEntity extends JSAnimalBase {
    public DryosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Tasks are registered in a fixed order. The flee value of 80 matches Gallimimus, and the
     * graze cap of 100 matches Stegosaurus.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 80));
        controller.registerTask(new JSRandomStrollTask(this).setRange(10, 6));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    @Nullable
    @Override
    public SoundEvent getAmbientSound() {
        // The calm call plays only when both the target and the flee target are null; either one
        // being set, for example while running from a player, switches to the alarm call.
        return getTarget() == null && getFleeTarget() == null ? JSAnimalSounds.DRYOSAURUS_LIVING.get() : JSAnimalSounds.DRYOSAURUS_ALARM.get();
    }

    @Nullable
    @Override
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.DRYOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.DRYOSAURUS_HURT.get();
    }
}
