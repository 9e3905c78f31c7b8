/*
 * An amphibious animal on JSAmphibiousBase that answers the base's swimming, task, timing and
 * sound hooks without holding state. It answers false to each of the three amphibious options it
 * overrides, and registers the same task set as a land animal, with targeting in its own
 * controller. Footsteps depend on body size: large renders play a heavy step and shake the camera,
 * while small ones play a lighter, lower step. Step height grows with growth percentage, and the
 * ambient sound stays the same whatever the combat state.
 */
package jp.galtazo.server.v4.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAmphibiousBase;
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

public class SpinosaurusEntity extends JSAmphibiousBase {
    public SpinosaurusEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * This hook and the next two all return false, fixed for every instance regardless of growth
     * stage or surroundings.
     */
    @Override
    protected boolean sinkToBottom() {
        return false;
    }

    @Override
    protected boolean usesAir() {
        return false;
    }

    @Override
    public boolean shallowSwimming() {
        return false;
    }

    /**
     * Only the target task goes into the combat targeting controller; the main controller gets
     * floating, fleeing, strolling, food and water search, herd and revenge handling, rest and
     * fence attacks.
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
     * Babies stay at a step height of 1.0, and later stages lerp from 1.0 to 2.0 by growth
     * percentage, so 0.25 gives 1.25.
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
        // Stalking silences steps before any size check, so it also prevents the camera shake
        // below.
        if (isStalking()) return;
        // Only a render scale strictly above 2 counts as large; exactly 2 takes the small branch.
        // Large steps also call shakeCamera with the growth percentage and true. Small steps lower
        // the pitch by 0.1, so a voice pitch of 1.0 plays at 0.9.
        if (this.getRenderScale() > 2) {
            this.playSound(JSSounds.BIG_STEP.get(), 4.0F, this.getVoicePitch());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        } else this.playSound(JSSounds.SMALL_STEP.get(), 4.0F, this.getVoicePitch() - 0.1F);

    }

    /**
     * Minecraft fires the next step sound when moveDist reaches this value, so steps come every 11
     * × speed; at speed 0.2 that is every 2.2 units.
     */
    @Override
    protected float nextStep() {
        float speed = getSpeed();
        return this.moveDist + 11.0F * speed;
    }

    @Override
    @Nullable
    protected SoundEvent getAttackSound() {
        return JSV4Sounds.SPINOSAURUS_ATTACK.get();
    }

    @Override
    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
        return JSV4Sounds.SPINOSAURUS_HURT.get();
    }

    @Override
    @Nullable
    protected SoundEvent getDeathSound() {
        return JSV4Sounds.SPINOSAURUS_DEATH.get();
    }

    /**
     * There is no alarm branch: the living sound is returned even while a target or flee target
     * exists.
     */
    @Override
    @Nullable
    protected SoundEvent getAmbientSound() {
        return JSV4Sounds.SPINOSAURUS_LIVING.get();
    }
}
