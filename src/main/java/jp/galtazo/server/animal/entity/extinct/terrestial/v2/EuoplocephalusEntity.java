/*
 * Configures one creature type on top of JSAnimalBase. It fills the main task controller with ten
 * behaviour tasks and registers nothing on targetController. It also overrides the footstep and
 * voice hooks. Every task gets this entity as its owner, and a few are tuned through chained
 * setters. Footsteps go silent while isStalking() is true and are otherwise spaced by nextStep().
 * The ambient sound switches to a threat call whenever an attack target or a flee target is set.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class EuoplocephalusEntity extends JSAnimalBase {

    public EuoplocephalusEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Only the main controller receives tasks; targetController is left untouched, so no
     * JSTargetTask is attached to this creature here.
     */
    protected void addTasksToController(TravelerTaskController controller,
                                        TravelerTaskController targetController) {
        controller.registerTask(new JSFloatTask(this));
        // The flee value is 60 here, against 80, 70 and 30 in the other creatures that use
        // JSFleeTask.
        controller.registerTask(new JSFleeTask(this, 60));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 10));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Returning before playSound keeps the creature silent underfoot for as long as
        // isStalking() reports true.
        if (isStalking()) {
            return;
        }

        // A volume of 3 rather than 1 lets the step be heard from further away. The pitch comes
        // from getVoicePitch(), the same source the entity's voice uses.
        playSound(JSSounds.MEDIUM_STEP.get(), 3f, this.getVoicePitch());
    }

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        return moveDist + 5.5f * speed;
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        if (getTarget() != null || getFleeTarget() != null) {
            return JSAnimalSounds.EUOPLOCEPHALUS_THREAT.get();
        }
        return JSAnimalSounds.EUOPLOCEPHALUS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.EUOPLOCEPHALUS_ATTACK.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.EUOPLOCEPHALUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource source) {
        return JSAnimalSounds.EUOPLOCEPHALUS_HURT.get();
    }
}
