/*
 * Defines a large plant-eating land animal. It registers grazing, wandering, foraging, a
 * wide-range water search, revenge-or-run, herd combat and fence-attack tasks. Once its render
 * scale passes 2, it swaps ordinary footsteps for loud heavy steps that shake the camera in
 * proportion to growth. Its step-up height also rises with growth.
 */
package jp.galtazo.server.v1.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSGrazeTask;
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

public class ApatosaurusEntity extends JSAnimalBase {
    public ApatosaurusEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }


    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 100));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 16));
        controller.registerTask(new JSFindFoodTask(this));
        // The water search range is raised to 256, while the food search keeps its own setting.
        controller.registerTask(new JSFindWaterTask(this).setRange(256));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    /**
     * Shake length, amount and distance are fixed here; the value that changes from step to step
     * is the growth percentage that playStepSound passes to shakeCamera.
     */
    @Override
    public int shakeLength() {
        return 10;
    }

    @Override
    public float shakeAmount() {
        return 1F;
    }

    @Override
    public float shakeDistance() {
        return 60;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // A stalking animal makes no step sound at all, neither the heavy one nor the base one.
        if (this.isStalking()) return;
        // Above render scale 2, each step plays the big step at volume 4 with the voice pitch and
        // shakes the camera by growth percentage; at exactly 2 or below, the base step sound
        // plays.
        if (this.getRenderScale() > 2.0f) {
            this.playSound(JSSounds.BIG_STEP.get(), 4, this.getVoicePitch());
            this.shakeCamera(getModules().getGrowthStageModule().getPercentage(), true);
        } else {
            super.playStepSound(pos, state);
        }
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        // Step spacing grows by eleven times speed; at speed 0.2 the next step lands 2.2 beyond
        // moveDist.
        return moveDist + 11 * speed;
    }

    @Override
    public float maxUpStep() {
        // A baby steps up 1 block; later stages interpolate from 1 to 2 by growth percentage, so
        // 0.5 gives 1.5 and 1.0 gives 2.
        if (getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            return (Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(), 1, 2));
        }
        return 1F;
    }

    @Override
    protected int attackAnimLength() {
        return 30;
    }


    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return JSV1Sounds.APATOSAURUS_LIVING.get();
    }


    @Nullable
    @Override
    protected SoundEvent getAttackSound() {
        return JSV1Sounds.APATOSAURUS_TAIL_STRIKE.get();
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return JSV1Sounds.APATOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV1Sounds.APATOSAURUS_HURT.get();
    }
}
