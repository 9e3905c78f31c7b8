/*
 * Defines a land predator on the shared animal base, with no amphibious hooks. Behaviour tasks and
 * a single targeting task are registered on two separate controllers, and one of them is a roar
 * attack that borrows the Tyrannosaurus roar sound. Footsteps use the medium step sound at the
 * voice pitch and go silent while stalking. There is no camera shake and no growth-based step
 * height.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v5;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSAnimalRoarAttack;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.task.TravelerTaskController;

public class AlbertosaurusEntity extends JSAnimalBase {

    public AlbertosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Unlike the other predators here, this list has no combat follow task; a roar attack fills
     * the combat slot instead.
     */
    protected void addTasksToController(TravelerTaskController taskController, TravelerTaskController targetController) {
        taskController.registerTask(new JSFloatTask(this));
        taskController.registerTask(new JSFleeTask(this, 15));
        taskController.registerTask(new JSRandomStrollTask(this).setRange(22, 18));
        taskController.registerTask(new JSFindFoodTask(this));
        taskController.registerTask(new JSFindWaterTask(this).setRange(128));
        // soundAndLength pairs the roar animation with its sound and three numeric settings. The
        // observe and stalk builder calls then configure the task before it is registered.
        taskController.registerTask(new JSAnimalRoarAttack(
                this,
                JSAnimations.ROAR_1.soundAndLength(
                        JSAnimalSounds.TYRANNOSAURUS_ROAR1.get(),
                        87,
                        0,
                        30
                ), true
        ).observe().stalk());
        taskController.registerTask(new JSRevengeOrRunTask(this));
        taskController.registerTask(new JSRestTask(this));
        taskController.registerTask(new JSAttackFenceTask(this));
        targetController.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected int attackAnimLength() {
        return 30;
    }

    /**
     * Stalking returns early, so no step is heard. Otherwise every step plays at volume 4,
     * whatever the animal's size.
     */
    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState blockIn) {
        if (isStalking()) return;
        playSound(JSSounds.MEDIUM_STEP.get(), 4f, getVoicePitch());
    }

    /**
     * The next footstep falls 11 times the current speed past moveDist, so a speed of 0.2 places
     * it 2.2 further on.
     */
    @Override
    protected float nextStep() {
        float speedfactor = getSpeed();
        return moveDist + 11.0F * speedfactor;
    }
}
