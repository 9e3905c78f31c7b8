/*
 * Defines a large land predator on the shared animal base that hunts with a herd-aware follow task
 * set to observe and stalk. Growth progress drives step height and the strength of the camera
 * shake from heavy footsteps. A blink is derived from the tick counter. Only animals rendered
 * larger than scale 2 make any footstep noise, and stalking silences even those. Its attack, hurt,
 * death and ambient sounds all reuse the Tyrannosaurus set.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v5;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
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

public class MapusaurusEntity extends JSAnimalBase {

    public MapusaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Static creatures and dead animals always show open eyes. Otherwise the eyes close while
     * sleeping, and for a blink whenever tickCount modulo 40 is 0 through 4, which is five ticks
     * out of every forty. Tick 83 gives 3 and closes them; tick 85 gives 5 and opens them.
     */
    @Override
    public boolean getEyesClosed() {
        if (this.isStaticCreature) {
            return false;
        } else if (isDead()) {
            return false;
        } else {
            return isSleeping() || tickCount % 40 <= 4;
        }
    }

    protected void addTasksToController(TravelerTaskController taskController, TravelerTaskController targetController) {
        taskController.registerTask(new JSFloatTask(this));
        // The flee task gets 50, far more than the 15 that the Spinosaurus and Albertosaurus
        // classes pass.
        taskController.registerTask(new JSFleeTask(this, 50));
        taskController.registerTask(new JSRandomStrollTask(this).setRange(22, 18));
        taskController.registerTask(new JSFindFoodTask(this));
        taskController.registerTask(new JSFindWaterTask(this).setRange(128));
        taskController.registerTask(new JSRevengeOrRunTask(this));
        // Revenge or run is registered before the herd follow task here, the reverse of the order
        // in the Spinosaurus list.
        taskController.registerTask(new JSHerdCombatFollowTask(this).observe().stalk());
        taskController.registerTask(new JSRestTask(this));
        taskController.registerTask(new JSAttackFenceTask(this));
        targetController.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected int attackAnimLength() {
        return 30;
    }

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

    @Override
    public float maxUpStep() {
        // Babies keep 1.0. Other stages rise linearly toward 2.0 with growth, so a growth
        // percentage of 0.25 gives 1.25.
        if (getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            return Mth.lerp(getModules().getGrowthStageModule().getPercentage(), 1.0f, 2.0f);
        }
        return 1.0f;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState blockIn) {
        if (isStalking()) return;
        // At render scale 2 or below nothing plays at all; there is no light-step branch as in the
        // Spinosaurus class.
        if (getRenderScale() > 2.0f) {
            playSound(JSSounds.BIG_STEP.get(), 4f, getVoicePitch());
            shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        }
    }

    @Override
    protected float nextStep() {
        // The next footstep falls 11 times the current speed past moveDist, so a speed of 0.3 sets
        // it 3.3 further on.
        float speedfactor = getSpeed();
        return moveDist + 11.0F * speedfactor;
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.TYRANNOSAURUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(@NotNull DamageSource damageSourceIn) {
        return JSAnimalSounds.TYRANNOSAURUS_HURT.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.TYRANNOSAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        return JSAnimalSounds.TYRANNOSAURUS_LIVING.get();
    }
}
