/*
 * Defines a land predator that can spit venom as a ranged attack next to its melee and herd tasks.
 * Each server tick, frillUp drives a frill transition animation. didSpit, together with onSuccess,
 * shouldContinue and reset, forms a one-shot spit cycle. performRangedAttack launches an arcing
 * VenomSpit toward the target, and spit applies a set of effects to the entity it receives and
 * makes a JS animal flee from this one.
 */
package jp.galtazo.server.v1.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.animals.JSAnimations;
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
import jp.galtazo.server.base.entity.obj.other.IJSRangedAttack;
import jp.galtazo.server.base.entity.obj.other.Spitter;
import jp.galtazo.server.base.entity.obj.other.VenomSpit;
import jp.galtazo.server.v1.animal.entity.obj.task.DiloSpitTask;
import jp.galtazo.server.v1.sound.JSV1Sounds;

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
    public boolean frillDown;
    /**
     * This is read each server tick as the switch for the frill animation transition; nothing in
     * this class assigns it.
     */
    public boolean frillUp;
    /**
     * One-shot flag for a spit cycle: reset clears it, onSuccess sets it, and shouldContinue turns
     * false once it is set.
     */
    private boolean didSpit;

    public DilophosaurusEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 80));
        controller.registerTask(new JSRandomStrollTask(this).setRange(16, 9));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new DiloSpitTask(this, 1.0D, 40, 80, 32.0F));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        // At speed 0.4 the next step lands 1.9 past moveDist.
        return moveDist + 4.75f * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 24;
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        // This runs after the base server step each tick and gives the animation module the
        // current frillUp value along with the out, shake and in clips.
        this.getAnimationModule().playTransition(
                frillUp,
                JSAnimations.FRILL_OUT.wrap(10),
                JSAnimations.FRILL_SHAKE.wrap(),
                JSAnimations.FRILL_IN.wrap(10));
    }

    @Override
    public double jumpHeight() {
        if (getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            // An adult jumps 2 on land but only 1 in water; every other stage jumps 1.
            return isInWater() ? 1 : 2;
        }
        return 1;
    }

    @Override
    public void onSuccess() {
        didSpit = true;
    }

    @Override
    public boolean shouldContinue() {
        // The cycle stops once a spit has succeeded or the animal is dead; the flag stays set
        // until reset is called.
        return !didSpit && !this.isDead();
    }

    @Override
    public void reset() {
        didSpit = false;
    }

    @Override
    public boolean canUse() {
        return false;
    }

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        var venomSpit = new VenomSpit(level(), this);
        double d0 = target.getX() - this.getX();
        double d1 = target.getY(0.1D) - venomSpit.getY();
        double d2 = target.getZ() - this.getZ();
        // The aim adds 0.2 of the horizontal distance to the height difference, so the shot arcs
        // to carry its range. For dx 6 and dz 8, the distance is 10, which adds 2 to dy (measured
        // to the target's low body at 10% of its height).
        double d3 = Math.sqrt(d0 * d0 + d2 * d2) * (double) 0.2F;
        venomSpit.shoot(d0, d1 + d3, d2, 1.5F, 2.0F);
        // Pitch is 1 plus the difference of two random floats times 0.2, so it falls between 0.8
        // and 1.2; the sound is skipped when silent or when no attack sound is set.
        if (!this.isSilent() && this.getAttackSound() != null) {
            this.level().playSound(null, this.getX(), this.getY(), this.getZ(), this.getAttackSound(), this.getSoundSource(), this.getSoundVolume(), 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
        }
        // The spit is added to the level only after its heading and speed are set.
        this.level().addFreshEntity(venomSpit);
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return JSV1Sounds.DILOPHOSAURUS_LIVING.get();
    }

    @Nullable
    @Override
    protected SoundEvent getAttackSound() {
        return JSV1Sounds.DILOPHOSAURUS_ATTACK.get();
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return JSV1Sounds.DILOPHOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV1Sounds.DILOPHOSAURUS_HURT.get();
    }

    @Override
    public void spit(LivingEntity livingEntity) {
        // At 20 ticks per second, darkness, mining fatigue and slowness each last 260 ticks, or 13
        // seconds, while poison lasts only 20 ticks. The false flags mark each effect as not
        // ambient and not visible.
        livingEntity.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 20 * 13, 5, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.POISON, 20, 1, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 20 * 13, 1, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 20 * 13, 3, false, false));
        // Only JS animals react by treating this spitter as their flee target; other entities only
        // receive the effects.
        if (livingEntity instanceof JSAnimalBase animal) {
            animal.setFleeTarget(this);
        }
    }
}
