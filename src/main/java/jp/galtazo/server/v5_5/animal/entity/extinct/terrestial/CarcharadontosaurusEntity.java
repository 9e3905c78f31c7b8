/*
 * Defines a large predator entity by overriding hooks of JSAnimalBase. It registers its behaviour
 * tasks on two controllers and sets fixed attack-animation and camera-shake values. It scales its
 * step height with growth, chooses a heavy or light footstep by render scale, and returns its
 * attack, hurt, death and ambient sounds. Those four sounds are read from static fields of
 * JSV5_5Sounds, so JSV5_5Sounds.init must run before any of these getters is called.
 */
package jp.galtazo.server.v5_5.animal.entity.extinct.terrestial;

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
import jp.galtazo.server.v5_5.sound.JSV5_5Sounds;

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

public class CarcharadontosaurusEntity extends JSAnimalBase {
    public CarcharadontosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 15));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 18));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this).setRange(128));
        controller.registerTask(new JSHerdCombatFollowTask(this).observe());
        controller.registerTask(new JSRevengeOrRunTask(this));

        controller.registerTask(new JSAttackFenceTask(this));

        controller.registerTask(new JSRestTask(this));

        // Target task.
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
        return 0.9f;
    }

    @Override
    public float shakeDistance(){
        return 60.0f;
    }

    @Override
    public float maxUpStep(){
        // Babies always get 1.0. Every other stage interpolates from 1.0 to 2.0 by growth
        // percentage through Mth.lerp, so a percentage of 0.5 gives 1.0 + 0.5 * (2.0 - 1.0) = 1.5.
        return this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY
                ? Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(), 1.00F, 2.0F)
                : 1.0F;
    }

    @Override
    protected void playStepSound(@NotNull final BlockPos pos, @NotNull final BlockState state){
        // While stalking, no step sound plays and no camera shake is triggered.
        if(this.isStalking())
            return;

        // A render scale above 2 plays the heavy step and shakes the camera, passing the growth
        // percentage. Anything at or below 2 plays the light step at the same volume, pitched 0.1
        // below the voice pitch.
        if(this.getRenderScale() > 2){
            this.playSound(JSSounds.BIG_STEP.get(), 4.0F, this.getVoicePitch());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        }else{
            this.playSound(JSSounds.SMALL_STEP.get(), 4.0F, this.getVoicePitch() - 0.1F);
        }
    }

    @Override
    protected float nextStep(){
        final float variation = this.getSpeed();

        // The threshold is pushed ahead of the current moveDist by 11 times the speed, so faster
        // movement spaces the steps farther apart. At a speed of 0.2, for example, it lands 2.2
        // units past moveDist.
        return this.moveDist + 11.0f * variation;
    }

    @Override
    @Nullable
    protected SoundEvent getAttackSound() {
        // Calls get() on a static field of JSV5_5Sounds. If init has not yet assigned that field,
        // it is null and this throws a NullPointerException. The hurt, death and ambient getters
        // below depend on init in the same way.
        return JSV5_5Sounds.CARCHARODONTOSAURUS_ATTACK.get();
    }

    @Override
    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
        return JSV5_5Sounds.CARCHARODONTOSAURUS_HURT.get();
    }

    @Override
    @Nullable
    protected SoundEvent getDeathSound() {
        return JSV5_5Sounds.CARCHARODONTOSAURUS_DEATH.get();
    }

    @Override
    @Nullable
    protected SoundEvent getAmbientSound() {
        return JSV5_5Sounds.CARCHARODONTOSAURUS_LIVING.get();
    }
}
