/*
 * Builds a herbivore on JSAnimalBase that fights through StegosaurTailSwipe and registers
 * JSTargetNearby on the combatTargeting controller. It plays a quieter shared step sound than the
 * hadrosaur entities and spaces steps by speed. Its ambient call switches to a threat call when an
 * attack or flee target exists.
 */
package jp.galtazo.server.v1.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.sound.JSSounds;
import jp.galtazo.server.v1.animal.entity.obj.task.JSTargetNearby;
import jp.galtazo.server.v1.animal.entity.obj.task.StegosaurTailSwipe;
import jp.galtazo.server.v1.sound.JSV1Sounds;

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

public class StegosaurusEntity extends JSAnimalBase {

    public StegosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Registers ten tasks on the main controller. There is no JSHerdCombatFollowTask;
     * StegosaurTailSwipe is registered among the combat tasks instead.
     */
    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 50));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 10));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new StegosaurTailSwipe(this));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
        // Registered on combatTargeting, the second controller passed in, not on the main one.
        combatTargeting.registerTask(new JSTargetNearby(this));
    }

    // Special Step Sound
    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Silent while stalking. Pos and state are not consulted, so every surface gives the same
        // step.
        if (isStalking()) return;
        // Volume 3.0, below the 4.0 the hadrosaur entities use, so these steps are heard over a
        // shorter distance.
        playSound(JSSounds.MEDIUM_STEP.get(), 3.0F, this.getVoicePitch());
    }

    /**
     * The next step falls at moveDist plus 7 times speed; a speed of 0.2 places it 1.4 beyond the
     * current moveDist.
     */
    @Override
    protected float nextStep() {
        float speed = (float) getSpeed();
        return this.moveDist + 7 * speed;
    }

    /**
     * 40 is the largest attack animation length among these entities, against 30 for the
     * hadrosaurs and 15 for Gallimimus and Procompsognathus.
     */
    @Override
    protected int attackAnimLength() {
        return 40;
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // Any target, whether attack or flee, switches this animal to its threat call rather than
        // an alarm call.
        if (getTarget() == null && getFleeTarget() == null) {
            return JSV1Sounds.STEGOSAURUS_LIVING.get();
        }
        return JSV1Sounds.STEGOSAURUS_THREAT.get();
    }

    /**
     * Uses the tail-swipe sound as the attack sound.
     */
    @Override
    protected @Nullable SoundEvent getAttackSound() {
        return JSV1Sounds.STEGOSAURUS_TAILSWIPE.get();
    }

    @Override
    protected @Nullable SoundEvent getDeathSound() {
        return JSV1Sounds.STEGOSAURUS_DEATH.get();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(DamageSource source) {
        return JSV1Sounds.STEGOSAURUS_HURT.get();
    }
}
