/*
 * Defines a venom-spitting theropod mob. It combines melee herd behaviour with a spit task and a
 * vanilla ranged-attack hook. When a spit is performed, a VenomSpit projectile is lobbed toward
 * the target. A separate spit callback applies blinding and slowing effects to whatever it hits,
 * and makes other mobs of this animal base flee from the spitter. A didSpit flag tracks one spit
 * attempt: success sets it, which ends continuation, and reset clears it. Each server AI tick also
 * hands the frillUp flag to the animation module to drive the frill animations.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.DiloSpitTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.entity.obj.other.IJSRangedAttack;
import jp.galtazo.server.entity.obj.other.Spitter;
import jp.galtazo.server.entity.obj.other.VenomSpit;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class DilophosaurusEntity extends JSAnimalBase implements RangedAttackMob, IJSRangedAttack, Spitter {

    /**
     * frillUp is read each server AI tick to choose the frill animation state. frillDown is not
     * read anywhere in this class.
     */
    public boolean frillDown;
    public boolean frillUp;
    /**
     * This is set by onSuccess and cleared by reset. While it is true, shouldContinue reports
     * false.
     */
    private boolean didSpit;

    public DilophosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Behaviour tasks, including the spit task, go on the main controller. Target selection goes
     * on combatTargeting, so unlike the sauropods this mob picks its own targets. The spit task is
     * built with 1, 40, 80 and 32.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 80));
        controller.registerTask(new JSRandomStrollTask(this).setRange(16, 9));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new DiloSpitTask(this, 1, 40, 80, 32));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        // Adds 4.75 times the speed to moveDist. At speed 0.4 this gives moveDist + 1.9, a shorter
        // spacing than the larger mobs.
        return this.moveDist + 4.75f * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 24;
    }

    @Override
    protected void customServerAiStep() {
        // The base server AI step runs first, then the frill animation is updated from the current
        // frillUp value.
        super.customServerAiStep();

        // The frill-out and frill-in animations are wrapped with 10, and the shake animation is
        // wrapped without an argument.
        this.getAnimationModule().playTransition(
                this.frillUp,
                JSAnimations.FRILL_OUT.wrap(10),
                JSAnimations.FRILL_SHAKE.wrap(),
                JSAnimations.FRILL_IN.wrap(10)
        );
    }

    @Override
    public double jumpHeight() {
        // Only an adult on land gets jump height 2. Any younger stage, and an adult in water, gets
        // 1.
        if (this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT && !this.isInWater()) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onSuccess() {
        this.didSpit = true;
    }

    @Override
    public boolean shouldContinue() {
        // Continuation ends as soon as a spit has succeeded or the mob is dead.
        return !this.didSpit && !this.isDead();
    }

    @Override
    public void reset() {
        this.didSpit = false;
    }

    @Override
    public boolean canUse() {
        return false;
    }

    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        // The projectile is created at the spitter, so its own Y position is the base for the
        // vertical aim.
        VenomSpit venomSpit = new VenomSpit(this.level(), this);
        // The aim vector runs from the mob to the target. The vertical part is measured from the
        // spit to a point 10% up the target's height.
        double x = target.getX() - this.getX();
        double y = target.getY(0.1) - venomSpit.getY();
        double z = target.getZ() - this.getZ();
        // Adds 20% of the horizontal distance to the vertical aim so the spit arcs. For x = 3 and
        // z = 4 the distance is 5, which raises the aim by 1.0.
        double arc = Math.sqrt(x * x + z * z) * 0.2F;
        // The spit is launched at speed 1.5 with a spread of 2.0.
        venomSpit.shoot(x, y + arc, z, 1.5F, 2.0F);
        // The sound plays only when the mob is not silent and has an attack sound. The pitch
        // varies randomly by less than 0.2 either side of 1.0.
        if (!this.isSilent() && this.getAttackSound() != null) {
            this.level().playSound(
                    null, this.getX(), this.getY(), this.getZ(),
                    this.getAttackSound(), this.getSoundSource(),
                    this.getSoundVolume(), 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F
            );
        }
        // The projectile is added to the world after it is aimed and the sound has played.
        this.level().addFreshEntity(venomSpit);
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        return JSAnimalSounds.DILOPHOSAURUS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.DILOPHOSAURUS_ATTACK.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.DILOPHOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.DILOPHOSAURUS_HURT.get();
    }

    @Override
    public void spit(LivingEntity livingEntity) {
        // Applies darkness at amplifier 5, mining fatigue at 1 and slowness at 3, each for 260
        // ticks (13 seconds), plus poison at amplifier 1 for 20 ticks. All are non-ambient and
        // show no particles.
        livingEntity.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 260, 5, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.POISON, 20, 1, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 260, 1, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 260, 3, false, false));
        // A victim of this animal base also gets this spitter as its flee target. Other living
        // entities receive only the effects.
        if (livingEntity instanceof JSAnimalBase animal) {
            animal.setFleeTarget(this);
        }
    }
}
