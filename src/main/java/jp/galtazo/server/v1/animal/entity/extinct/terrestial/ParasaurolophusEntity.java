/*
 * Builds a large herbivore on JSAnimalBase whose task list, step sound and step spacing match the
 * Hadrosaurus entity, except that its flee task gets 90 instead of 60. It stays silent on foot
 * while stalking, spaces its steps by movement speed, and picks its ambient call from whether an
 * attack or flee target is set.
 */
package jp.galtazo.server.v1.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.sound.JSSounds;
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

public class ParasaurolophusEntity extends JSAnimalBase {

    public ParasaurolophusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Registers eleven tasks on the main controller, among them JSMateTask and JSAttackFenceTask.
     * combatTargeting receives no task from this class.
     */
    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 90));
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

    // Special Step Sound
    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // The early return keeps the animal silent on foot while stalking. The block position and
        // state passed in play no part in which sound is chosen.
        if (isStalking()) return;
        // Volume 4.0 carries the step further than a default-volume sound would; pitch comes from
        // getVoicePitch.
        playSound(JSSounds.MEDIUM_STEP.get(), 4.0F, this.getVoicePitch());
    }

    /**
     * The step threshold is moveDist plus 7 times current speed. For example, moveDist 12.0 at
     * speed 0.3 gives 14.1 as the point for the next step.
     */
    @Override
    protected float nextStep() {
        float speed = (float) getSpeed();
        return this.moveDist + 7 * speed;
    }

    /**
     * The same attack animation length as the Hadrosaurus entity, and longer than the 15 used by
     * the smaller runners.
     */
    @Override
    protected int attackAnimLength() {
        return 30;
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // Returns the calm living call only when no attack target and no flee target are present;
        // any target selects the alarm call instead.
        if (getTarget() == null && getFleeTarget() == null) {
            return JSV1Sounds.PARASAUROLOPHUS_LIVING.get();
        }
        return JSV1Sounds.PARASAUROLOPHUS_ALARM.get();
    }

    @Override
    protected @Nullable SoundEvent getDeathSound() {
        return JSV1Sounds.PARASAUROLOPHUS_DEATH.get();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(DamageSource source) {
        return JSV1Sounds.PARASAUROLOPHUS_LIVING.get();
    }


}
