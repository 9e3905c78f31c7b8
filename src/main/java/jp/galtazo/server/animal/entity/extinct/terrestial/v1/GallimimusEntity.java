/*
 * Defines a fast herbivore entity on JSAnimalBase, adding its behaviour tasks, step spacing,
 * attack animation length and sounds. Every task goes on the main controller, including a fence
 * attack task, and none on the combat targeting controller. The ambient call is chosen from the
 * target and flee target kept by the base class.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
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

public class GallimimusEntity extends JSAnimalBase {
    public GallimimusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Grazing is tuned here with setRange rather than a graze duration cap. The stroll range of 16
     * and 10 sits between Dryosaurus and the larger herbivores.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 80));
        controller.registerTask(new JSRandomStrollTask(this).setRange(16, 10));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSGrazeTask(this).setRange(8, 2));
        controller.registerTask(new JSRestTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
    }

    @Override
    protected float nextStep() {
        var speed = getSpeed();
        return moveDist + (speed * 7);
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }

    @Nullable
    @Override
    public SoundEvent getAmbientSound() {
        // The calm call plays only with neither a target nor a flee target; either one gives the
        // alarm call.
        return getTarget() == null && getFleeTarget() == null ? JSAnimalSounds.GALLIMIMUS_LIVING.get() : JSAnimalSounds.GALLIMIMUS_ALARM.get();
    }

    @Nullable
    @Override
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.GALLIMIMUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.GALLIMIMUS_HURT.get();
    }

}
