/*
 * Defines the Metriacanthosaurus animal on JSAnimalBase. It is the only class in these files that
 * registers a task on combatTargeting: a JSTargetTask built with true. That sits alongside nine
 * tasks on controller with no graze task. Steps are silent while stalking and are spaced by speed
 * × 6. The attack animation length is 20, and the attack hook returns a roar. The ambient sound
 * does not depend on target or flee state.
 */
package jp.galtazo.server.v2.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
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
import jp.galtazo.server.v2.sound.JSV2Sounds;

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

public class MetriacanthosaurusEntity extends JSAnimalBase {
    public MetriacanthosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Flee is registered before float here, the reverse of every other class in these files. Flee
     * gets 70 and stroll gets setRange(20, 11). Every task except the last goes to controller.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFleeTask(this, 70));
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSRandomStrollTask(this).setRange(20, 11));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
        // The only combatTargeting registration in these files, and the only use of JSTargetTask.
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    /**
     * The same stalking rule as the herbivores applies. Steps are skipped while isStalking() is
     * true and otherwise play MEDIUM_STEP at volume 4 with the voice pitch.
     */
    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        if (isStalking()) {
            return;
        }
        this.playSound(JSSounds.MEDIUM_STEP.get(), 4F, this.getVoicePitch());
    }

    /**
     * The gap to the next step sound is speed × 6. For example, getSpeed() of 0.25 puts the next
     * step 1.5 beyond moveDist, between the Euoplocephalus and Maiasaura spacing.
     */
    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        return this.moveDist + speed * 6F;
    }

    /**
     * Replaces the base attack animation length with 20, longer than the 15 Compsognathus returns.
     */
    @Override
    protected int attackAnimLength() {
        return 20;
    }

    /**
     * Unlike the other classes, this ignores target and flee target and returns the living sound
     * in every state.
     */
    protected @Nullable SoundEvent getAmbientSound() {
        return JSV2Sounds.METRIACANTHOSAURUS_LIVING.get();
    }

    /**
     * The attack hook returns the ROAR entry rather than a separate attack sound.
     */
    @Override
    protected @Nullable SoundEvent getAttackSound() {
        return JSV2Sounds.METRIACANTHOSAURUS_ROAR.get();
    }

    protected @Nullable SoundEvent getDeathSound() {
        return JSV2Sounds.METRIACANTHOSAURUS_DEATH.get();
    }

    protected @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV2Sounds.METRIACANTHOSAURUS_HURT.get();
    }
}
