/*
 * Defines a large land predator on the shared animal base. It registers behaviour tasks in one
 * controller and both target selection and revenge-or-run handling in the combat targeting
 * controller. Step height scales with growth outside the baby stage. Footsteps choose a heavy or
 * light sound from render scale, and only heavy steps shake the camera. Attack, hurt, death and
 * ambient sounds come from the TYRANNOSAURUS entries of the animal sound registry.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v6;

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

public class IndominusEntity extends JSAnimalBase {

    public IndominusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Rest and fence attack run in the general controller. JSRevengeOrRunTask sits with
     * JSTargetTask in combatTargeting, so the retaliate-or-flee choice is made by the
     * target-selection controller. The arguments 15, 22/18 and 128 pass species tuning to flee,
     * stroll and water search.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 15));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 18));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this).setRange(128));
        controller.registerTask(new JSHerdCombatFollowTask(this).observe());
        controller.registerTask(new JSRestTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, true));
        combatTargeting.registerTask(new JSRevengeOrRunTask(this));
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
        return .9f;
    }

    @Override
    public float shakeDistance() {
        return 60;
    }

    @Override
    public float maxUpStep() {
        // A baby always gets step height 1. Older stages interpolate from 1 to 2 by growth
        // percentage; 25% gives 1.25.
        if (this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY)
            return Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(), 1f, 2f);
        return 1f;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos ownPos, @NotNull BlockState blockIn) {
        // Stalking mutes footsteps and also skips the camera shake that heavy steps would cause.
        if (this.isStalking())
            return;
        // A render scale above 2 selects the heavy step and a camera shake driven by growth
        // percentage. Otherwise the light step plays 0.1 below voice pitch with no shake.
        if (this.getRenderScale() > 2f) {
            this.playSound(JSSounds.BIG_STEP.get(), 4.0f, this.getVoicePitch());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        } else this.playSound(JSSounds.SMALL_STEP.get(), 4.0f, this.getVoicePitch() - .1f);
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        // The distance to the next step sound grows with speed. At speed 0.3 the next mark is 3.3
        // beyond moveDist, so running steps come at wider distance intervals.
        return this.moveDist + 11f * speed;
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.TYRANNOSAURUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource pDamageSource) {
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
