/*
 * Configures a JSAnimalBase creature that registers nine tasks on the main controller and a
 * JSTargetTask on targetController, so it has both grazing and targeting. It keeps the base
 * class's footstep sound and only changes the step spacing. Its ambient sound picks among three
 * calls with a fixed precedence. The threat call plays when it has a target, the alarm when it has
 * only a flee target, and the living call otherwise.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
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

public class ProtoceratopsEntity extends JSAnimalBase {

    public ProtoceratopsEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * The smallest values among these creatures are used: a flee value of 30 and setRange(7, 6) on
     * the stroll task. JSGrazeTask is registered before JSFindFoodTask.
     */
    protected void addTasksToController(TravelerTaskController controller,
                                        TravelerTaskController targetController) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 30));
        controller.registerTask(new JSRandomStrollTask(this).setRange(7, 6));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRestTask(this));
        targetController.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected float nextStep() {
        // Factor 3.7 gives the closest footsteps of these creatures: at speed 0.2 the next step
        // comes 0.74 blocks past moveDist.
        float speed = getSpeed();
        return moveDist + 3.7f * speed;
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        // The target check runs first, so a creature with both a target and a flee target plays
        // the threat call, not the alarm.
        if (getTarget() != null) {
            return JSAnimalSounds.PROTOCERATOPS_THREAT.get();
        }
        if (getFleeTarget() != null) {
            return JSAnimalSounds.PROTOCERATOPS_ALARM.get();
        }
        return JSAnimalSounds.PROTOCERATOPS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.PROTOCERATOPS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource source) {
        return JSAnimalSounds.PROTOCERATOPS_HURT.get();
    }
}
