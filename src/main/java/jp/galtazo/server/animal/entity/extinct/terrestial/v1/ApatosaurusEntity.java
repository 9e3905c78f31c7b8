/*
 * Defines a large grazing sauropod mob. It has no target-selection task and only fights back
 * through revenge, herd-following and fence-attack tasks. Its size sets how it walks. Once it
 * renders larger than 2.0, footsteps switch to a heavy step sound with a camera shake scaled by
 * growth. Its step-up height also rises with growth from baby onward, so grown animals can climb
 * taller ledges than young ones.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSGrazeTask;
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

public class ApatosaurusEntity extends JSAnimalBase {

    public ApatosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The shake length, amount and distance are this species' values. The Brachiosaurus mob uses
     * 7, 1.1 and 90 for the same three settings.
     */
    @Override
    public int shakeLength() {
        return 10;
    }

    @Override
    public float shakeAmount() {
        return 1;
    }

    @Override
    public float shakeDistance() {
        return 60;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // A stalking mob makes no footstep sound and no camera shake.
        if (this.isStalking()) {
            return;
        }
        // Above a render scale of 2.0, the mob plays the big step sound at volume 4.0 and shakes
        // the camera by its growth percentage. Smaller animals fall back to the default step sound
        // and do not shake.
        if (this.getRenderScale() > 2.0f) {
            this.playSound(JSSounds.BIG_STEP.get(), 4.0f, this.getVoicePitch());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        } else {
            super.playStepSound(pos, state);
        }
    }

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        // Adds 11 times the speed to moveDist. At speed 0.25 this gives moveDist + 2.75, so steps
        // are spaced further apart than the avian mobs' factor of 7.
        return this.moveDist + 11 * speed;
    }

    @Override
    public float maxUpStep() {
        // A non-baby animal's step height is interpolated from 1.0 to 2.0 by growth percentage, so
        // at 0.5 it can step up 1.5. Babies stay at 1.0.
        if (this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            return Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(), 1.0f, 2.0f);
        }
        return 1.0f;
    }

    /**
     * Only the main controller gets tasks. Nothing is registered on combatTargeting, so this mob
     * never picks targets itself. The water search range is widened to 256, and grazing is capped
     * at 100.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 100));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 16));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this).setRange(256));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    @Override
    protected int attackAnimLength() {
        // The attack animation lasts 30, twice the avian mobs' value.
        return 30;
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        return JSAnimalSounds.APATOSAURUS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        // The attack sound is the tail strike sound.
        return JSAnimalSounds.APATOSAURUS_TAIL_STRIKE.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.APATOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.APATOSAURUS_HURT.get();
    }
}
