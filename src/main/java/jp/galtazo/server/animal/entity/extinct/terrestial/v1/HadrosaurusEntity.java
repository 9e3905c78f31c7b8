/*
 * Defines a large herbivore entity on JSAnimalBase with behaviour tasks including mating, a louder
 * step sound, wider step spacing, an attack animation length and sounds. The base class's stalking
 * flag decides whether steps are heard, and its target and flee target decide which ambient call
 * plays. Every task goes on the main controller, none on the combat targeting one. The setup
 * matches Parasaurolophus except for the flee value, which is 60 here and 90 there.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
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

public class HadrosaurusEntity extends JSAnimalBase {
    public HadrosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }


    /**
     * Of the herbivores in this package, only this one and Parasaurolophus register JSMateTask.
     * The rest task is registered last, after mating.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 60));
        controller.registerTask(new JSRandomStrollTask(this).setRange(20, 11));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(60));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSMateTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // While stalking, the method returns before playing anything, so this animal's steps are
        // silent in that state.
        if (isStalking()) {
            return;
        }
        // A volume of 4.0 instead of 1 makes the step carry further, because Minecraft scales
        // hearing range with volume. The pitch follows the entity's voice pitch.
        playSound(JSSounds.MEDIUM_STEP.get(), 4.0f, getVoicePitch());
    }

    @Override
    protected float nextStep() {
        // The next step sound is due at the walked distance plus seven times the current speed. A
        // speed of 0.2 puts it 1.4 units ahead.
        var speed = getSpeed();
        return moveDist + (speed * 7);
    }

    @Override
    protected int attackAnimLength() {
        return 30;
    }

    @Nullable
    @Override
    public SoundEvent getAmbientSound() {
        // Having either a target or a flee target switches from the living call to the alarm call.
        return getTarget() == null && getFleeTarget() == null ? JSAnimalSounds.HADROSAURUS_LIVING.get() : JSAnimalSounds.HADROSAURUS_ALARM.get();
    }

    @Nullable
    @Override
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.HADROSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.HADROSAURUS_HURT.get();
    }
}
