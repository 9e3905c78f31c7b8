/*
 * Defines an armoured herbivore entity on JSAnimalBase that defends itself with a tail swipe
 * instead of following a herd into combat. Besides its main tasks, it registers a nearby-target
 * picker on the combat targeting controller, so like Procompsognathus it uses both controllers. It
 * also supplies a step sound muted while stalking, step spacing, the longest attack animation
 * length in this package, and sounds that switch to a threat call when a target or flee target
 * exists.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetNearby;
import jp.galtazo.server.animal.entity.obj.tasks.combat.StegosaurTailSwipe;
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

public class StegosaurusEntity extends JSAnimalBase {
    public StegosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The flee value is 50, and StegosaurTailSwipe takes the place of JSHerdCombatFollowTask.
     * Unlike the other herbivores, this one also fills the combat targeting controller.
     */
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

        combatTargeting.registerTask(new JSTargetNearby(this));
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // While stalking, the method returns early and no step sound plays.
        if (isStalking()) {
            return;
        }
        // The volume is 3.0, quieter than the 4.0 used by Hadrosaurus and Parasaurolophus but
        // still above the usual 1, so the step is heard further away.
        playSound(JSSounds.MEDIUM_STEP.get(), 3.0f, getVoicePitch());
    }

    @Override
    protected float nextStep() {
        // The next step sound is due at the walked distance plus seven times the speed. At a speed
        // of 0.1 that is only 0.7 ahead, so slow walking gives frequent steps.
        var speed = getSpeed();
        return moveDist + (speed * 7);
    }

    @Override
    protected int attackAnimLength() {
        // At 40, this is longer than the 30 of the other large herbivores and the 15 of
        // Gallimimus.
        return 40;
    }

    @Nullable
    @Override
    public SoundEvent getAmbientSound() {
        // Either a target or a flee target switches from the living call to the threat call, where
        // the other herbivores use an alarm call instead.
        return getTarget() == null && getFleeTarget() == null ? JSAnimalSounds.STEGOSAURUS_LIVING.get() : JSAnimalSounds.STEGOSAURUS_THREAT.get();
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        // The attack sound is the tail swipe, which matches the StegosaurTailSwipe task registered
        // above.
        return JSAnimalSounds.STEGOSAURUS_TAILSWIPE.get();
    }

    @Nullable
    @Override
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.STEGOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.STEGOSAURUS_HURT.get();
    }

}
