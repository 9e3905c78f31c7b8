/*
 * A land animal on JSAnimalBase that only answers configuration hooks and holds no fields. It
 * registers movement, metabolism, rest and combat tasks into the two controllers the base
 * provides, fixes attack and shake timings, and gives its own step and sound rules. Step height
 * rises with growth percentage past the baby stage, and footsteps are muted while stalking and
 * spaced in proportion to speed. The ambient sound depends on whether the animal currently has a
 * target or a flee target.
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

public class MussaurusEntity extends JSAnimalBase {
    public MussaurusEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * The combat targeting controller is separate from the main one and gets only the target task,
     * while every other behaviour is registered in the main controller. The numeric arguments are
     * per-task tuning values defined by those task classes.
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
     * A baby always gets 1.0. Any later stage is lerped between 1.0 and 2.0 by growth percentage;
     * for example, 0.8 yields 1.0 + 0.8 × 1.0 = 1.8.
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
        // No step sound while stalking; otherwise the medium step plays at volume 4.0, pitched by
        // the voice pitch.
        if (isStalking()) return;
        this.playSound(JSSounds.MEDIUM_STEP.get(), 4.0F, this.getVoicePitch());
    }

    /**
     * The gap to the next step sound scales linearly with speed: at speed 0.3 the next step fires
     * after another 3.3 units of moveDist.
     */
    @Override
    protected float nextStep() {
        float speed = getSpeed();
        return this.moveDist + 11.0F * speed;
    }

    @Override
    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
        return JSV4Sounds.CORYTHOSAURUS_HURT.get();
    }

    @Override
    @Nullable
    protected SoundEvent getDeathSound() {
        return JSV4Sounds.CORYTHOSAURUS_DEATH.get();
    }

    /**
     * The alarm is chosen when a target or a flee target is set, even if only one of them is; only
     * an animal with neither gets the calm living sound.
     */
    @Override
    @Nullable
    protected SoundEvent getAmbientSound() {
        if (this.getTarget() == null && this.getFleeTarget() == null) {
            return JSV4Sounds.CORYTHOSAURUS_LIVING.get();
        }
        return JSV4Sounds.CORYTHOSAURUS_ALARM.get();
    }
}
