/*
 * Defines a large amphibious predator on the shared amphibious base by filling in the hooks that
 * the base calls; it runs no logic of its own. addTasksToController puts behaviour tasks on one
 * controller and a single targeting task on a second, so what the animal does and whom it targets
 * are set up separately. Growth progress feeds both step height and camera shake, while render
 * scale picks which footstep is heard. Stalking mutes footsteps entirely.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v4;

import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class SpinosaurusEntity extends JSAmphibiousBase {

    public SpinosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * These three hooks of the amphibious base all answer false here; the Deinosuchus class
     * returns true only for shallowSwimming.
     */
    @Override
    protected boolean sinkToBottom() {
        return false;
    }

    @Override
    protected boolean usesAir() {
        return false;
    }

    @Override
    public boolean shallowSwimming() {
        return false;
    }

    /**
     * Builder calls such as setRange and observe configure each task before it is registered: the
     * flee task gets 15 and the water search a range of 128. Target selection sits alone on
     * targetController.
     */
    protected void addTasksToController(TravelerTaskController taskController, TravelerTaskController targetController) {
        taskController.registerTask(new JSFloatTask(this));
        taskController.registerTask(new JSFleeTask(this, 15));
        taskController.registerTask(new JSRandomStrollTask(this).setRange(22, 18));
        taskController.registerTask(new JSFindFoodTask(this));
        taskController.registerTask(new JSFindWaterTask(this).setRange(128));
        taskController.registerTask(new JSHerdCombatFollowTask(this).observe());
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
     * Camera-shake settings for this species; playStepSound starts the shake through shakeCamera
     * once the render scale passes 2.
     */
    @Override
    public int shakeLength() {
        return 12;
    }

    @Override
    public float shakeAmount() {
        return 0.9f;
    }

    @Override
    public float shakeDistance() {
        return 60f;
    }

    /**
     * Babies keep a step height of 1.0. Older stages interpolate from 1.0 to 2.0 by growth
     * percentage, so a percentage of 0.5 gives 1.5.
     */
    @Override
    public float maxUpStep() {
        if (getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            return Mth.lerp(getModules().getGrowthStageModule().getPercentage(), 1.0f, 2.0f);
        }
        return 1.0f;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState blockIn) {
        if (isStalking()) return;
        // Above a render scale of 2 the heavy step plays and shakes the camera, scaled by growth
        // percentage. Smaller animals get the light step, pitched 0.1 lower.
        if (getRenderScale() > 2.0f) {
            playSound(JSSounds.BIG_STEP.get(), 4f, getVoicePitch());
            shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        } else {
            playSound(JSSounds.SMALL_STEP.get(), 4f, getVoicePitch() - 0.1f);
        }
    }

    /**
     * Returns the walked distance at which the next footstep fires. At a speed of 0.25 the next
     * step comes 2.75 past the current moveDist, so faster walking spaces footsteps further apart.
     */
    @Override
    protected float nextStep() {
        float speedfactor = getSpeed();
        return moveDist + 11.0F * speedfactor;
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.SPINOSAURUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSourceIn) {
        return JSAnimalSounds.SPINOSAURUS_HURT.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.SPINOSAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        return JSAnimalSounds.SPINOSAURUS_LIVING.get();
    }
}
