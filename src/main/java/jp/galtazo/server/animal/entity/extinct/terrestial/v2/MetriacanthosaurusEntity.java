/*
 * Configures a JSAnimalBase creature that registers nine tasks on the main controller and also a
 * JSTargetTask on targetController. Unlike the purely herd-driven creatures, it has no graze task.
 * Footsteps follow the shared pattern: silent while stalking, played at volume 4, and spaced by
 * nextStep(). It overrides attackAnimLength() and supplies a roar as its attack sound. Its ambient
 * sound stays the same whether or not it has a target.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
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

public class MetriacanthosaurusEntity extends JSAnimalBase {

    public MetriacanthosaurusEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * JSFleeTask is registered before JSFloatTask here, the reverse of the other creatures, and no
     * JSGrazeTask is added.
     */
    protected void addTasksToController(TravelerTaskController controller,
                                        TravelerTaskController targetController) {
        controller.registerTask(new JSFleeTask(this, 70));
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSRandomStrollTask(this).setRange(20, 11));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
        // The only task on targetController, given the same true argument that Proceratosaurus and
        // Protoceratops pass.
        targetController.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking suppresses the footstep entirely.
        if (isStalking()) {
            return;
        }

        playSound(JSSounds.MEDIUM_STEP.get(), 4f, this.getVoicePitch());
    }

    @Override
    protected float nextStep() {
        // Factor 6: at speed 0.25 the next footstep comes 1.5 blocks past moveDist.
        float speed = getSpeed();
        return moveDist + 6f * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        return JSAnimalSounds.METRIACANTHOSAURUS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.METRIACANTHOSAURUS_ROAR.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.METRIACANTHOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource source) {
        return JSAnimalSounds.METRIACANTHOSAURUS_HURT.get();
    }
}
