/*
 * Defines a ground animal that fights at range: performRangedAttack launches a VenomSpit at the
 * target, and spit applies darkness, poison, mining fatigue and slowness to whoever is hit, and
 * makes a JSAnimalBase victim flee from this animal. The didSpit flag is shared state: onSuccess
 * sets it, reset clears it, and shouldContinue stays true only until a spit succeeds or the animal
 * dies. Navigation lets it open and pass doors, and jump height depends on growth stage and water.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.nav.JSGroundNavigation;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

public class DracovenatorEntity extends JSAnimalBase implements RangedAttackMob, IJSRangedAttack, Spitter
{
    /**
     * Set by onSuccess and cleared by reset; while set, shouldContinue returns false.
     */
    private boolean didSpit;

    public DracovenatorEntity(EntityType<? extends PathfinderMob> type, Level world)
    {
        super(type, world);
    }

    /**
     * Distance at which the next step is due: the current moveDist plus 5.7 times speed, so at
     * speed 0.3 the next step comes 1.71 further on.
     */
    protected float nextStep()
    {
        float speed = this.getSpeed();
        return this.moveDist + 5.7f * speed;
    }

    @Override
    public void onSuccess()
    {
        this.didSpit = true;
    }

    @Override
    public boolean shouldContinue()
    {
        return !this.didSpit && !this.isDead();
    }

    @Override
    public void reset()
    {
        this.didSpit = false;
    }

    @Override
    public boolean canUse()
    {
        return false;
    }

    @Override
    public void performRangedAttack(LivingEntity pTarget, float pDistanceFactor)
    {
        var venomSpit = new VenomSpit(this.level(), this);
        double x = pTarget.getX() - this.getX();
        double y = pTarget.getEyeY() - venomSpit.getY();
        double z = pTarget.getZ() - this.getZ();
        // The horizontal aim starts from this animal, but the vertical aim starts from the spit's
        // own height and ends at the target's eye level; speed 3.0 with 0.0 inaccuracy gives a
        // straight, unscattered shot.
        venomSpit.shoot(x, y, z, 3.0f, 0.0f);
        // Pitch is 1.0 plus the difference of two random floats times 0.2, so it varies between
        // about 0.8 and 1.2.
        if (!this.isSilent() && this.getAttackSound() != null)
            this.level().playSound(null, this.getX(), this.getY(), this.getZ(), this.getAttackSound(),
                                   this.getSoundSource(), this.getSoundVolume(),
                                   1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
        // The spit joins the world only after it has been aimed and the sound has played.
        this.level().addFreshEntity(venomSpit);
    }

    @Override
    public void spit(LivingEntity livingEntity)
    {
        // Durations are in ticks, so 260 lasts 13 seconds and 20 lasts 1 second; the amplifier is
        // one below the shown level, so 5 is level 6; both false flags make the effect non-ambient
        // with no particles.
        livingEntity.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 260, 5, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.POISON, 20, 1, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 260, 1, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 260, 3, false, false));
        // Only JSAnimalBase victims are told to flee from this animal; other entities just get the
        // effects.
        if (livingEntity instanceof JSAnimalBase animal)
            animal.setFleeTarget(this);
    }

    protected int attackAnimLength()
    {
        return 20;
    }

    /**
     * Adults on land jump 2.0; juveniles, or any animal in water, jump 1.0.
     */
    public double jumpHeight()
    {
        if (this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT && !isInWater())
            return 2.0D;
        return 1.0D;
    }


    protected TravelersPathNavigation createNavigationController(Level world)
    {
        JSGroundNavigation nav = new JSGroundNavigation(this, world);
        nav.setCanOpenDoors(true);
        nav.setCanPassDoors(true);
        return nav;
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound()
    {
        return JSAnimalSounds.DRACOVENATOR_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent getAmbientSound()
    {
        return JSAnimalSounds.DRACOVENATOR_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent getDeathSound()
    {
        return JSAnimalSounds.DRACOVENATOR_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent getHurtSound(@NotNull DamageSource pDamageSource)
    {
        return JSAnimalSounds.DRACOVENATOR_HURT.get();
    }
}
