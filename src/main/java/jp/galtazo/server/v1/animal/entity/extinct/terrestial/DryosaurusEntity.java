/*
 * Builds a grazing animal on JSAnimalBase: it hands the base class its behaviour tasks through
 * addTasksToController and picks its ambient, hurt and death sounds. The ambient choice reads
 * whether the entity has an attack target or a flee target, so repeated calls switch between a
 * calm call and an alarm call as that state changes.
 */
package jp.galtazo.server.v1.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v1.sound.JSV1Sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class DryosaurusEntity extends JSAnimalBase {

    /**
     * Only forwards to JSAnimalBase; everything specific to this animal happens in the overridden
     * hooks below.
     */
    public DryosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Fills the main controller with nine tasks: swimming, fleeing, wandering, grazing, finding
     * food and water, retaliation, herd combat and resting. Nothing is registered on
     * combatTargeting here, unlike the entities below that add a task there.
     */
    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 80));
        // Stroll range (10, 6) is the narrowest of the herbivores here; Gallimimus uses (16, 10)
        // and the hadrosaurs (20, 11).
        controller.registerTask(new JSRandomStrollTask(this).setRange(10, 6));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // Both targets must be null for the calm call. Either one alone switches to the alarm
        // call, for example a flee target with no attack target set.
        if (getTarget() == null && getFleeTarget() == null) {
            return JSV1Sounds.DRYOSAURUS_LIVING.get();
        }
        return JSV1Sounds.DRYOSAURUS_ALARM.get();
    }

    @Override
    protected @Nullable SoundEvent getDeathSound() {
        return JSV1Sounds.DRYOSAURUS_DEATH.get();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(DamageSource source) {
        return JSV1Sounds.DRYOSAURUS_HURT.get();
    }
}
