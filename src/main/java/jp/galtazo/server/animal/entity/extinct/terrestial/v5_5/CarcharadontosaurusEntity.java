/*
 * Defines a large land predator on top of the shared animal base. It fills two task controllers,
 * one for everyday behaviour and one for choosing combat targets. Its step height grows with its
 * growth stage, and its footsteps pick a sound, and for big bodies a camera shake, from the render
 * scale. The rest of the class supplies fixed tuning values and the attack, hurt, death and
 * ambient sounds from the CARCHARODONTOSAURUS sound entries.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v5_5;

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

public class CarcharadontosaurusEntity extends JSAnimalBase {

    public CarcharadontosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Every behaviour task goes into controller, and only the target selection task goes into
     * combatTargeting. The numbers (flee 15, stroll 22 and 18, water search 128) are this species'
     * tuning, passed straight to the tasks.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 15));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 18));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this).setRange(128));
        controller.registerTask(new JSHerdCombatFollowTask(this).observe());
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, true));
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
        // Adults and juveniles step up between 1 and 2 blocks according to growth percentage, so
        // 50% growth gives lerp 1.5. A baby stays at exactly 1.
        if (getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY)
            return Mth.lerp(getModules().getGrowthStageModule().getPercentage(), 1f, 2f);
        return 1f;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos ownPos, @NotNull BlockState blockIn) {
        // While stalking, no footstep sound plays and the camera does not shake.
        if (this.isStalking())
            return;
        // Only bodies rendered at more than twice scale play the heavy step and shake the camera,
        // with growth percentage as the shake input. Smaller ones play the light step, pitched 0.1
        // below the voice pitch.
        if (this.getRenderScale() > 2f) {
            this.playSound(JSSounds.BIG_STEP.get(), 4.0f, this.getVoicePitch());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        } else this.playSound(JSSounds.SMALL_STEP.get(), 4.0f, this.getVoicePitch() - .1f);
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        // Sets how much further the entity must walk before the next step sound: at speed 0.2 the
        // mark is 2.2 past the current moveDist. Faster movement therefore spaces the footsteps
        // further apart.
        return this.moveDist + 11f * speed;
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.CARCHARODONTOSAURUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource pDamageSource) {
        return JSAnimalSounds.CARCHARODONTOSAURUS_HURT.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.CARCHARODONTOSAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        return JSAnimalSounds.CARCHARODONTOSAURUS_LIVING.get();
    }

}
