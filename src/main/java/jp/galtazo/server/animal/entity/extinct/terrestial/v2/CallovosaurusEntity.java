/*
 * Defines a grazing herd animal with no target-acquisition task. addTasksToController registers
 * flee, float, stroll, food, graze, water, herd-combat, revenge and rest tasks on the main
 * controller only. Attack animation length is 20, and ambient sound switches to an alarm while a
 * target or flee target exists.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class CallovosaurusEntity extends JSAnimalBase {

    public CallovosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The flee task is created with 40, and grazing is capped at 100 by setMaxGrazeDuration.
     * Nothing is registered on combatTargeting.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFleeTask(this,40));

        controller.registerTask(new JSFloatTask(this));

        controller.registerTask(new JSRandomStrollTask(this).setRange(18, 9));

        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSFindWaterTask(this));

        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));

        controller.registerTask(new JSRestTask(this));
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // ALARM is chosen when either the target or the flee target is non-null. LIVING is heard
        // only when both are null.
        if(this.getTarget() == null && this.getFleeTarget() == null) return JSAnimalSounds.CALLOVOSAURUS_LIVING.get();
        else return JSAnimalSounds.CALLOVOSAURUS_ALARM.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.CALLOVOSAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.CALLOVOSAURUS_HURT.get();
    }
}
