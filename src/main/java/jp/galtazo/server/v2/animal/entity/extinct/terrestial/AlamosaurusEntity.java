/*
 * Defines the Alamosaurus on JSAnimalBase, a grazing animal whose size shapes how it moves and
 * sounds. It registers its behaviour tasks on the main controller only and raises its step height
 * as it grows. At large render scales it replaces the normal footstep with a heavy one that also
 * triggers a camera shake, and this class declares the shake length, amount and distance.
 */
package jp.galtazo.server.v2.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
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
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class AlamosaurusEntity extends JSAnimalBase {
    public AlamosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        // Nothing is registered on combatTargeting, so the only combat behaviour this animal has
        // comes from the revenge, herd and fence tasks below.
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 100));

        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(60));
        controller.registerTask(new JSRandomStrollTask(this).setRange(30, 16));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this).setRange(256));

        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSAttackFenceTask(this));

        controller.registerTask(new JSRestTask(this));
    }

    @Override
    public int shakeLength() {
        return 7;
    }

    @Override
    public float shakeAmount() {
        return 0.9F;
    }

    @Override
    public float shakeDistance() {
        return 80F;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        if(isStalking()) return;

        // Above render scale 2.0 the giant step plays at volume 4 and shakes the camera with a
        // strength taken from the growth percentage. Smaller animals use the base step sound
        // instead.
        if(this.getRenderScale() > 2.0) {
            this.playSound(JSSounds.GIANT_STEP.get(), 4, getVoicePitch());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        } else {
            super.playStepSound(pos, state);
        }
    }

    @Override
    protected float nextStep() {
        // Steps are widely spaced. For example, moveDist 10 and speed 0.25 give 10 + 9 × 0.25 =
        // 12.25.
        float speed = getSpeed();
        return this.moveDist + 9.0F * speed;
    }

    @Override
    public float maxUpStep() {
        // Animals past the baby stage can step up between 1 and 3 blocks depending on growth, so
        // percentage 0.5 gives 2.0. Babies stay at 1.
        if(getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) return Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(), 1.0F, 3.0F);
        return 1.0F;
    }

    @Nullable @Override
    protected SoundEvent getAmbientSound() {
        // The living call switches to the alarm call once there is either a target or something to
        // flee.
        return getTarget() == null && getFleeTarget() == null ? JSV2Sounds.ALOMOSAURUS_LIVING.get() : JSV2Sounds.ALAMOSAURUS_ALARM.get();
    }
    @Nullable @Override
    protected SoundEvent getDeathSound() {
        return JSV2Sounds.ALAMOSAURUS_DEATH.get();
    }
    @Nullable @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV2Sounds.ALOMOSAURUS_HURT.get();
    }
}
