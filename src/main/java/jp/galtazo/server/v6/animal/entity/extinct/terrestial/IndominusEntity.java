/*
 * Configures a large land creature on top of the shared animal base. It fills two task controllers
 * with survival, roaming and combat behaviour, and sets attack timing and camera-shake values.
 * Step height and footstep effects depend on growth stage and render scale.
 */
package jp.galtazo.server.v6.animal.entity.extinct.terrestial;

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

public class IndominusEntity extends JSAnimalBase {
    public IndominusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Movement and needs tasks go into the main controller. Target selection and retaliation go
     * into the separate combat-targeting controller.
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
        return 0.9f;
    }

    @Override
    public float shakeDistance() {
        return 60.0f;
    }

    @Override
    public float maxUpStep() {
        // Non-babies interpolate step height linearly from 1 to 2 by growth percentage, so a
        // percentage of 0.5 gives 1 + 0.5 × (2 − 1) = 1.5. Babies keep 1 whatever their
        // percentage.
        if (this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) return Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(), 1f, 2f);
        return 1f;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // While stalking, every footstep is silent and no camera shake is triggered.
        if (this.isStalking()) return;
        // Only a render scale above 2 counts as heavy. Heavy steps use the big-step sound and call
        // shakeCamera with the growth percentage. Smaller bodies get the small-step sound, pitched
        // 0.1 below the voice pitch.
        if (this.getRenderScale() > 2) {
            this.playSound(JSSounds.BIG_STEP.get(), 4f, this.getVoicePitch());

            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        } else {
            this.playSound(JSSounds.SMALL_STEP.get(), 4f, this.getVoicePitch() - 0.1f);
        }
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();

        // The next footstep fires once moveDist passes this value, so faster movement spaces steps
        // further apart. At speed 0.2 the next step comes 11 × 0.2 = 2.2 distance units later.
        return this.moveDist + 11.0F * speed;
    }

    @Override
    @Nullable
    protected SoundEvent getAttackSound() {
        // The attack, hurt, death and ambient sounds all reuse the tyrannosaurus entries from the
        // v1 sound registry instead of sounds of their own.
        return JSV1Sounds.TYRANNOSAURUS_ATTACK.get();
    }

    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
        return JSV1Sounds.TYRANNOSAURUS_HURT.get();
    }

    @Nullable
    protected SoundEvent getDeathSound() {
        return JSV1Sounds.TYRANNOSAURUS_DEATH.get();
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        return JSV1Sounds.TYRANNOSAURUS_LIVING.get();
    }
}
