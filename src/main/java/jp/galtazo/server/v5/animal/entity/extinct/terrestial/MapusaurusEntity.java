/*
 * Defines a herd-hunting land predator whose behaviour comes from shared tasks, including a herd
 * combat follow, registered alongside a target selector. Other overrides shape how it looks and
 * feels as it grows. Its eyes shut while it sleeps and blink on a fixed tick cycle, its step
 * height rises with growth, and only large animals make footsteps, each of which also shakes the
 * camera using the shake length, amount and distance set here. Its combat and ambient sounds reuse
 * the Tyrannosaurus set.
 */
package jp.galtazo.server.v5.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.sound.JSSounds;
import jp.galtazo.server.v1.sound.JSV1Sounds;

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
    public MapusaurusEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    public boolean getEyesClosed() {
        // Static creatures always report open eyes, so they never blink or look asleep.
        if (isStaticCreature) return false;
        // Dead animals keep their eyes open. For living ones, the blink check below is true while
        // tickCount % 40 is 0 through 4, which is 5 ticks out of every 40; at tick 82, for
        // example, 82 % 40 = 2, so the eyes are shut.
        if (isDead()) return false;
        // Eyes shut while sleeping, plus a short blink every 40 ticks
        return isSleeping() || tickCount % 40 <= 4;
    }

    @Override
    protected void addTasksToController(TravelerTaskController taskController, TravelerTaskController targetSelector) {
        taskController.registerTask(new JSFloatTask(this));
        taskController.registerTask(new JSFleeTask(this, 50));
        taskController.registerTask(new JSRandomStrollTask(this).setRange(22, 18));
        taskController.registerTask(new JSFindFoodTask(this));
        taskController.registerTask(new JSFindWaterTask(this).setRange(128));
        taskController.registerTask(new JSRevengeOrRunTask(this));
        taskController.registerTask(new JSHerdCombatFollowTask(this).observe().stalk());
        taskController.registerTask(new JSRestTask(this));
        taskController.registerTask(new JSAttackFenceTask(this));
        targetSelector.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected int attackAnimLength() {
        return 30;
    }

    @Override
    public int shakeLength() {
        // These three values configure the camera shake that large footsteps trigger through
        // shakeCamera: length 12, amount 0.9 and distance 60.
        return 12;
    }

    @Override
    public float shakeAmount() {
        return 0.9F;
    }

    @Override
    public float shakeDistance() {
        return 60F;
    }

    @Override
    public float maxUpStep() {
        // Babies always step up 1 block. Any other stage interpolates from 1 to 2 by growth
        // percentage, so a percentage of 0.5 gives lerp(0.5, 1, 2) = 1.5.
        if (getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            return Mth.lerp(getModules().getGrowthStageModule().getPercentage(), 1f, 2f);
        }
        return 1f;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        if (isStalking()) return;
        // At a render scale of 2 or less no step sound plays, so smaller animals walk silently.
        // Above that, each step plays the big step sound and shakes the camera, passing the growth
        // percentage to shakeCamera.
        if (getRenderScale() > 2) {
            playSound(JSSounds.BIG_STEP.get(), 4F, getVoicePitch());
            shakeCamera(getModules().getGrowthStageModule().getPercentage(), true);
        }
    }

    @Override
    protected float nextStep() {
        final float speed = getSpeed();
        // Same step spacing as the Albertosaurus: at speed 0.3 the next step comes at moveDist +
        // 3.3.
        return moveDist + 11 * speed;
    }

    @Override
    protected @Nullable SoundEvent getAttackSound() {
        return JSV1Sounds.TYRANNOSAURUS_ATTACK.get();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(@NotNull DamageSource damageSourceIn) {
        return JSV1Sounds.TYRANNOSAURUS_HURT.get();
    }

    @Override
    protected @Nullable SoundEvent getDeathSound() {
        return JSV1Sounds.TYRANNOSAURUS_DEATH.get();
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        return JSV1Sounds.TYRANNOSAURUS_LIVING.get();
    }
}
