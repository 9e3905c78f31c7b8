/*
 * Defines the Maiasaura animal on JSAnimalBase with the same ten task types as Euoplocephalus. The
 * ordering and arguments differ: flee gets the largest value in these files, and graze gets a
 * shorter maximum duration. Steps are silent while stalking, use MEDIUM_STEP at volume 4
 * otherwise, and are spaced by speed × 7. Its ambient hook switches between living and alarm
 * sounds from the base's target and flee target.
 */
package jp.galtazo.server.v2.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSGrazeTask;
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

public class MaiasauraEntity extends JSAnimalBase {
    public MaiasauraEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Flee gets 80, the highest flee value in these files, and stroll gets setRange(20, 11). Graze
     * is capped at 60 instead of the 100 used elsewhere and is registered right after find-food.
     * All tasks go to controller.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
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

    /**
     * Step sounds are skipped entirely while isStalking() is true. Otherwise MEDIUM_STEP plays at
     * volume 4, one more than Euoplocephalus, using the entity's voice pitch.
     */
    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        if (isStalking()) {
            return;
        }
        this.playSound(JSSounds.MEDIUM_STEP.get(), 4F, this.getVoicePitch());
    }

    /**
     * The gap to the next step sound is speed × 7, the widest multiplier here. For example,
     * getSpeed() of 0.25 puts the next step 1.75 beyond the current moveDist.
     */
    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        return this.moveDist + speed * 7F;
    }

    /**
     * Any non-null target or flee target gives MAIASAURA_ALARM, and LIVING needs both to be null.
     */
    protected @Nullable SoundEvent getAmbientSound() {
        if (getTarget() == null && getFleeTarget() == null) {
            return JSV2Sounds.MAIASAURA_LIVING.get();
        }
        return JSV2Sounds.MAIASAURA_ALARM.get();
    }

    protected @Nullable SoundEvent getDeathSound() {
        return JSV2Sounds.MAIASAURA_DEATH.get();
    }

    protected @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV2Sounds.MAIASAURA_HURT.get();
    }
}
