/*
 * Defines a leaping animal entity: it registers behaviour, mating and combat tasks, builds a
 * ground navigator allowed to open and pass doors, and implements the leaping interface's
 * distance, height and onLeap hooks. onLeap plays the attack sound, sets the leaping flag and arms
 * minLeapTicks, and aiStep then counts that down before the first tick on ground or in water
 * clears the flag. Full jump height is given only to adults out of water.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v1;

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
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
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

public class VelociraptorEntity extends JSAnimalBase implements IJSLeapingEntity {
    public VelociraptorEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The door task is paired with the door flags set on the navigator in
     * createNavigationController; the herd follow task is set to call out with 40, the leap task
     * gets 0.5, and target picking goes on combatTargeting.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSOpenDoorTask(this));
        controller.registerTask(new JSFleeTask(this, 55));
        controller.registerTask(new JSRandomStrollTask(this).setRange(16, 9));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this).shouldCallout(true, 40));
        controller.registerTask(new JSCombatLeapTask(this, 0.5F));
        controller.registerTask(new JSRestTask(this));
        controller.registerTask(new JSMateTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    public boolean getEyesClosed() {
        if (isStaticCreature) return false;
        if (isDead()) {
            return false;
        }

        // Same 40-tick blink as elsewhere: eyes close for remainders 0 to 4, e.g. ticks 120 to
        // 124, or while sleeping; static or dead animals always report open eyes.
        return isSleeping() || tickCount % 40 <= 4;
    }

    // Ticks after a leap starts before landing may end it
    private int minLeapTicks = 0;

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        // A factor of 6 per unit speed: at speed 0.2 the next step lands 1.2 beyond moveDist.
        return moveDist + 6F * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (this.isLeaping()) {
            // onLeap sets minLeapTicks to 1, so the first tick after a leap only counts down;
            // without this a leap started on the ground would end at once, before the animal
            // leaves it. After that, touching ground or water ends the leap.
            if (this.minLeapTicks > 0) {
                --this.minLeapTicks;
            } else if (this.onGround() || this.isInWater()) {
                this.setLeaping(false);
            }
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
        // Adults jump 5 on land but 1 in water; every other growth stage jumps 1 anywhere.
        if(this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            if(!isInWater()) return 5;
            return 1;
        }
        else return 1;
    }

    @Override
    public void onLeap() {
        if (this.getAttackSound() != null) {
            // Pitch is 1 plus the difference of two random floats times 0.4, so it falls between
            // 0.6 and 1.4 and is centred on 1.
            this.playSound(this.getAttackSound(), this.getSoundVolume(), 1.0F + (random.nextFloat() - random.nextFloat()) * 0.4F);
        }
        this.setLeaping(true);
        // Arms the one tick of grace that aiStep counts down before landing may clear the leaping
        // flag.
        this.minLeapTicks = 1;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level level) {
        // The navigator is allowed both to open and to pass doors, so its paths may run through
        // doorways.
        var jsNav = new JSGroundNavigation(this, level);
        jsNav.setCanOpenDoors(true);
        jsNav.setCanPassDoors(true);
        return jsNav;
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.VELOCIRAPTOR_ATTACK.get();
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        return JSAnimalSounds.VELOCIRAPTOR_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.VELOCIRAPTOR_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.VELOCIRAPTOR_HURT.get();
    }

    @Override
    public @Nullable SoundEvent getCallSound() {
        return JSAnimalSounds.VELOCIRAPTOR_BARK.get();
    }
}
