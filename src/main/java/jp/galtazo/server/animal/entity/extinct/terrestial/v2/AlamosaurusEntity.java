/*
 * Defines a large grazing animal whose step effects scale with size and growth.
 * addTasksToController registers flee, graze, stroll, food, water, revenge, herd-combat, fence and
 * rest tasks, and registers nothing on combatTargeting. When render scale exceeds 2, playStepSound
 * swaps the normal step for a loud giant step and shakes the camera by growth percentage.
 * maxUpStep derives step height from growth in the same way, and ambient sound turns to an alarm
 * while a target or flee target exists.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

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

public class AlamosaurusEntity extends JSAnimalBase {

    public AlamosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * combatTargeting is left empty here, so no target-acquisition task is registered for this
     * animal.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));

        controller.registerTask(new JSFleeTask(this, 100));

        // Grazing is capped at 60 by setMaxGrazeDuration. The water search range is widened to 256
        // below.
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(60));
        controller.registerTask(new JSRandomStrollTask(this).setRange(30, 16));

        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this).setRange(256));

        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));

        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    @Override
    public int shakeLength() {
        return 7;
    }

    @Override
    public float shakeAmount() {
        return 0.9f;
    }

    @Override
    public float shakeDistance() {
        return 80f;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        if(this.isStalking()) return;
        if(this.getRenderScale() > 2f) {
            this.playSound(JSSounds.GIANT_STEP.get(), 4f, this.getVoicePitch());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        }
        else super.playStepSound(pos, state);
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        return this.moveDist + (9f * speed);
    }

    @Override
    public float maxUpStep() {
        if(this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY)
            return Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(),1f, 3f);
        else return 1f;
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // Either a target or a flee target switches the call to ALARM. LIVING is heard only when
        // both are null.
        if(this.getTarget() == null && this.getFleeTarget() == null)
            return JSAnimalSounds.ALOMOSAURUS_LIVING.get();
        else return JSAnimalSounds.ALAMOSAURUS_ALARM.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.ALAMOSAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.ALOMOSAURUS_HURT.get();
    }
}
