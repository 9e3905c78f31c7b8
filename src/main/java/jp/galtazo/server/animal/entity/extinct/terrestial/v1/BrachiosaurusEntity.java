/*
 * Defines the largest sauropod mob here. It is built like the Apatosaurus mob, with a wider stroll
 * range, a giant step sound, slower step spacing and a higher step-up ceiling. Footstep handling
 * depends on render scale. Above 2.0 it plays a loud step sound and shakes the camera by growth
 * percentage. Like the Apatosaurus, it registers no target-selection task, so combat comes only
 * from revenge, herd-follow and fence tasks.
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

public class BrachiosaurusEntity extends JSAnimalBase {

    public BrachiosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength() {
        // The attack animation lasts 40, the longest of the mobs here.
        return 40;
    }

    @Override
    public float maxUpStep() {
        // A non-baby animal's step height goes from 1.0 to 3.0 as growth percentage rises. At 0.5
        // it is 2.0 and at 0.75 it is 2.5. A baby is fixed at 1.0.
        if (this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            return Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(), 1.0f, 3.0f);
        }
        return 1.0f;
    }

    @Override
    public int shakeLength() {
        // This mob's camera shake is shorter but stronger and reaches further than the Apatosaurus
        // mob's (10, 1, 60).
        return 7;
    }

    @Override
    public float shakeAmount() {
        return 1.1f;
    }

    @Override
    public float shakeDistance() {
        return 90;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // A stalking mob makes no footstep sound and no camera shake.
        if (this.isStalking()) {
            return;
        }
        // A render scale above 2.0 plays the giant step sound at volume 4.0 and shakes the camera
        // by growth percentage. At 2.0 or below it uses the default step sound without shaking.
        if (this.getRenderScale() > 2.0f) {
            this.playSound(JSSounds.GIANT_STEP.get(), 4.0f, this.getVoicePitch());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        } else {
            super.playStepSound(pos, state);
        }
    }

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        // Adds 9 times the speed to moveDist. At speed 0.2 this gives moveDist + 1.8.
        return this.moveDist + 9 * speed;
    }

    /**
     * Only the main controller receives tasks, so this mob never selects targets on its own. The
     * water search range is 256, and grazing is capped at 100.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 100));
        controller.registerTask(new JSRandomStrollTask(this).setRange(32, 16));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this).setRange(256));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        // Only the ambient, death and hurt sounds are overridden here, and there is no attack
        // sound override.
        return JSAnimalSounds.BRACHIOSAURUS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.BRACHIOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.BRACHIOSAURUS_HURT.get();
    }
}
