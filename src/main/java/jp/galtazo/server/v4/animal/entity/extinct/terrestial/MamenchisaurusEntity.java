/*
 * A land animal built on JSAnimalBase that keeps no state of its own and only answers the base
 * class's configuration hooks. It fills the two task controllers it is handed, fixes the attack
 * and shake timings, and supplies its own step and sound rules. Step height grows with the growth
 * stage module's percentage, and footsteps are silent while stalking and spaced by current speed.
 * The ambient sound changes to an alarm once the animal has a target or a flee target.
 */
package jp.galtazo.server.v4.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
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
import jp.galtazo.server.v4.sound.JSV4Sounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class MamenchisaurusEntity extends JSAnimalBase {
    public MamenchisaurusEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Movement, needs, rest and fence attacks all go into the main controller, while the separate
     * combat targeting controller gets only the target task. The numbers given to the flee, stroll
     * and water tasks are tuning values whose units those task classes define.
     */
    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 15));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 18));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this).setRange(128));
        controller.registerTask(new JSHerdCombatFollowTask(this).observe());
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSRestTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected int attackAnimLength() {
        return 30;
    }

    @Override
    public int shakeLength() {
        return 12;
    }

    @Override
    public float shakeAmount() {
        return 0.9F;
    }

    @Override
    public float shakeDistance() {
        return 60;
    }

    /**
     * Babies keep a step height of 1.0. Every other stage interpolates from 1.0 to 2.0 by growth
     * percentage, so a percentage of 0.5 gives 1.0 + 0.5 × 1.0 = 1.5.
     */
    @Override
    public float maxUpStep() {
        if (this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            return Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(), 1.0F, 2.0F);
        }
        return 1.0F;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking suppresses footsteps completely; otherwise the medium step plays at volume 4.0
        // with the animal's voice pitch.
        if (isStalking()) return;
        this.playSound(JSSounds.MEDIUM_STEP.get(), 4.0F, this.getVoicePitch());
    }

    /**
     * Minecraft plays a step once moveDist passes the value returned here, so steps are 11 × speed
     * apart. At speed 0.25 that is one step every 2.75 units of travel.
     */
    @Override
    protected float nextStep() {
        float speed = getSpeed();
        return this.moveDist + 11.0F * speed;
    }

    @Override
    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
        return JSV4Sounds.MAMENCHISAURUS_HURT.get();
    }

    @Override
    @Nullable
    protected SoundEvent getDeathSound() {
        return JSV4Sounds.MAMENCHISAURUS_DEATH.get();
    }

    /**
     * Either a target or a flee target switches the ambient call to the alarm; the living sound is
     * used only when both are null.
     */
    @Override
    @Nullable
    protected SoundEvent getAmbientSound() {
        if (this.getTarget() == null && this.getFleeTarget() == null) {
            return JSV4Sounds.MAMENCHISAURUS_LIVING.get();
        }
        return JSV4Sounds.MAMENCHISAURUS_ALARM.get();
    }
}
