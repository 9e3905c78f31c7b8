/*
 * Sets up another JSAnimalBase creature with ten tasks on the main controller and none on
 * targetController. Compared with Euoplocephalus, it registers the graze task straight after food
 * search, uses a flee value of 80, and makes steps louder and further apart. It does not override
 * getAttackSound. Its ambient call becomes an alarm whenever a target or a flee target is set, and
 * reverts to the living sound once both are cleared.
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

public class MaiasauraEntity extends JSAnimalBase {

    public MaiasauraEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * JSGrazeTask, capped by setMaxGrazeDuration(60), is registered ahead of JSFindWaterTask here;
     * nothing is added to targetController.
     */
    protected void addTasksToController(TravelerTaskController controller,
                                        TravelerTaskController targetController) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 80));
        controller.registerTask(new JSRandomStrollTask(this).setRange(20, 11));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(60));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // No footstep is played while isStalking() is true.
        if (isStalking()) {
            return;
        }

        // Volume 4 makes these steps carry further than the volume-3 steps of Euoplocephalus.
        playSound(JSSounds.MEDIUM_STEP.get(), 4f, this.getVoicePitch());
    }

    @Override
    protected float nextStep() {
        // A factor of 7 is the widest spacing among these creatures: at speed 0.2 the next
        // footstep comes 1.4 blocks past the current moveDist.
        float speed = getSpeed();
        return moveDist + 7f * speed;
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        if (getTarget() != null || getFleeTarget() != null) {
            return JSAnimalSounds.MAIASAURA_ALARM.get();
        }
        return JSAnimalSounds.MAIASAURA_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.MAIASAURA_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource source) {
        return JSAnimalSounds.MAIASAURA_HURT.get();
    }
}
