/*
 * Defines a leaping ground animal. addTasksToController registers its behaviour tasks on one
 * controller and a JSTargetTask on the separate combatTargeting controller. Leaping is tracked
 * across two methods: onLeap plays the attack sound, raises the leaping flag and arms
 * minLeapTicks, and each aiStep counts that down before it lets landing on ground or entering
 * water end the leap. Navigation is a JSGroundNavigation with door opening and passing enabled,
 * which matches the JSOpenDoorTask registered here. Ambient sound switches to a threat call while
 * a target is set.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.nav.JSGroundNavigation;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.JSOpenDoorTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatLeapTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.entity.obj.other.IJSLeapingEntity;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.task.TravelerTaskController;

public class AchillobatorEntity extends JSAnimalBase implements IJSLeapingEntity {

    /**
     * Grace counter owned by onLeap and aiStep. onLeap sets it to 1, the next aiStep lowers it to
     * 0, and only a later aiStep may clear leaping. Without it, a leap started while standing
     * could be ended by the very next aiStep, because onGround would still be true.
     */
    private int minLeapTicks = 0;

    public AchillobatorEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Behaviour tasks go on controller and target acquisition goes on combatTargeting. The numeric
     * arguments are passed through unchanged to the task classes.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSOpenDoorTask(this));

        controller.registerTask(new JSFleeTask(this, 50));

        controller.registerTask(new JSRandomStrollTask(this).setRange(16, 9));

        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));

        controller.registerTask(new JSRevengeOrRunTask(this));
        // The call chain turns on callouts with 40 and stalking before the task is registered. The
        // result of stalk() is what registerTask receives.
        controller.registerTask(new JSHerdCombatFollowTask(this).shouldCallout(true, 40).stalk());
        controller.registerTask(new JSCombatLeapTask(this, 0.5f));

        controller.registerTask(new JSRestTask(this));
        controller.registerTask(new JSAttackFenceTask(this));

        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        return this.moveDist + (5.7f * speed);
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    public void aiStep() {
        // The base update runs first, and the leap bookkeeping below then acts on the state it
        // leaves. The bookkeeping does nothing unless a leap is in progress.
        super.aiStep();
        if(this.isLeaping()) {
            if(this.minLeapTicks > 0) this.minLeapTicks--;
            else if(this.onGround() || this.isInWater()) this.setLeaping(false);
        }
    }

    @Override
    public double minDistance() {
        return 90;
    }

    @Override
    public double maxDistance() {
        return 100;
    }

    @Override
    public double jumpHeight() {
        return this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT && !this.isInWater() ? 5 : 1;
    }

    @Override
    public void onLeap() {
        if(this.getAttackSound() != null)
            this.playSound(this.getAttackSound(), this.getSoundVolume(), 1f + (this.random.nextFloat() - this.random.nextFloat()) * 0.4f);
        this.setLeaping(true);
        // Arms the grace period read by aiStep. It must be set together with setLeaping(true), or
        // landing checks run immediately.
        this.minLeapTicks = 1;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level level) {
        JSGroundNavigation nav = new JSGroundNavigation(this, level);

        nav.setCanOpenDoors(true);
        nav.setCanPassDoors(true);

        return nav;
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.ACHILLOBATOR_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        if(this.getTarget() != null)
            return JSAnimalSounds.ACHILLOBATOR_THREAT.get();
        return JSAnimalSounds.ACHILLOBATOR_LIVING.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.ACHILLOBATOR_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.ACHILLOBATOR_HURT.get();
    }

    @Override
    @Nullable
    public SoundEvent getCallSound() {
        return JSAnimalSounds.ACHILLOBATOR_BARK.get();
    }
}
