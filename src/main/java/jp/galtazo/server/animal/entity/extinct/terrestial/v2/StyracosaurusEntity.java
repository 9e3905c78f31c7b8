/*
 * Sets up a Styracosaurus entity on top of JSAnimalBase by choosing which tasks it runs, how its
 * footsteps are spaced and sound, and which sounds it plays. Every task is registered through
 * addTasksToController on the main controller, and this override adds nothing to the
 * combat-targeting controller. Footstep timing comes from nextStep, which the game's movement code
 * checks against moveDist before calling playStepSound. playStepSound then stays silent while the
 * animal is stalking.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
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

public class StyracosaurusEntity extends JSAnimalBase {

    public StyracosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Registers ten tasks, all on the main controller. Grazing is capped with
     * setMaxGrazeDuration(100), and the StegosaurTailSwipe task sits beside the revenge and fence
     * tasks. The combatTargeting controller is left as it was passed in.
     */
    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this,25));
        controller.registerTask(new JSRandomStrollTask(this).setRange(11,10));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new StegosaurTailSwipe(this));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    /**
     * While stalking the method returns early, so the animal moves without step sounds. Otherwise
     * it plays the medium step at volume 1.0, which keeps the normal hearing range, at the
     * entity's voice pitch.
     */
    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        if(this.isStalking()){
            return;
        }
        this.playSound(JSSounds.MEDIUM_STEP.get(), 1.0F, this.getVoicePitch());
    }

    /**
     * Returns the travelled distance at which the next step sound is due: the current moveDist
     * plus 3.8 times the current movement speed. At speed 0.25 the gap is 0.95, so faster movement
     * spaces the sounds further apart.
     */
    @Override
    protected float nextStep() {
        float speed = getSpeed();
        return this.moveDist + 3.8F * speed;
    }

    /**
     * Each sound getter resolves a fixed registry entry with get() on every call.
     */
    @Override
    public @Nullable SoundEvent getAmbientSound() {
        return JSAnimalSounds.STYRACOSAURUS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.STYRACOSAURUS_ATTACK.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.STYRACOSAURUS_DEATH.get();
    }

    /**
     * The damage source is ignored, so every kind of damage plays the same hurt sound.
     */
    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.STYRACOSAURUS_HURT.get();
    }
}
