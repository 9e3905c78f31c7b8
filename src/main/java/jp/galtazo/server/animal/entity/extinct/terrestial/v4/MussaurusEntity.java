/*
 * Sets up a Mussaurus entity on top of JSAnimalBase with its own tasks, fixed timing and shake
 * values, step height tied to growth, footstep timing and sounds. A JSTargetTask goes on the
 * combatTargeting controller, and the rest go on the main controller, including a herd
 * combat-follow task set to observe(). The game's movement code uses nextStep to decide when
 * playStepSound runs, and no step sound plays while stalking. The ambient sound switches to an
 * alarm while the animal has a combat target or a flee target, so its calls show its threat state.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v4;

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

public class MussaurusEntity extends JSAnimalBase {

    public MussaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The main controller gets nine tasks. The targeting task is the only one placed on the second
     * controller.
     */
    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this,15));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22,18));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this).setRange(128));
        // observe() is chained onto the herd follow task, which the Ceratosaurus leaves out.
        controller.registerTask(new JSHerdCombatFollowTask(this).observe());
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSRestTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        combatTargeting.registerTask(new JSTargetTask(this,true));
    }

    /**
     * Returns the same constant on every call, whatever the growth stage or state.
     */
    @Override
    protected int attackAnimLength() {
        return 30;
    }

    /**
     * The shake length, amount and distance are constants, so every individual uses the same
     * values regardless of size.
     */
    @Override
    public int shakeLength() {
        return 12;
    }

    @Override
    public float shakeAmount() {
        return 0.9F;
    }

    @Override
    public float shakeDistance() {
        return 60;
    }

    /**
     * Babies always get a step height of 1. Every other growth stage interpolates from 1 to 2 by
     * the growth percentage, so 0.5 gives 1.5. Mth.lerp does not clamp, so a percentage outside 0
     * to 1 moves the height outside that span.
     */
    @Override
    public float maxUpStep() {
        float stepHeight = 1F;
        if(this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY)  {
            stepHeight = Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(), 1F, 2F);
        }
        return stepHeight;
    }

    /**
     * While stalking the method returns early, so the animal moves without step sounds.
     */
    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        if(this.isStalking()){
            return;
        }
        // Volume 4.0 widens the hearing range. Vanilla attenuation grows with volume past 1.0,
        // reaching about 64 blocks here.
        this.playSound(JSSounds.MEDIUM_STEP.get(), 4.0F, this.getVoicePitch());
    }

    /**
     * Returns the distance at which the next step sound is due: moveDist plus 11 times the
     * movement speed. At speed 0.25 the next step comes 2.75 further on.
     */
    @Override
    protected float nextStep() {
        float speed = getSpeed();
        return this.moveDist + 11.0F * speed;
    }

    /**
     * The damage source is ignored, so every kind of damage plays the same hurt sound.
     */
    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.CORYTHOSAURUS_HURT.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.CORYTHOSAURUS_DEATH.get();
    }

    /**
     * Checked on each ambient sound request. A set combat target or flee target, either one being
     * enough, picks the alarm call. With neither set it picks the living call.
     */
    @Override
    public @Nullable SoundEvent getAmbientSound() {
        if(getTarget() != null || getFleeTarget() != null)
            return JSAnimalSounds.CORYTHOSAURUS_ALARM.get();
        else
            return JSAnimalSounds.CORYTHOSAURUS_LIVING.get();
    }
}
