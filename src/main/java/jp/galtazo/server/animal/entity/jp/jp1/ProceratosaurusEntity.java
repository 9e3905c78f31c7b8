/*
 * Defines a ground animal that can open and pass doors and that attacks at range by launching a
 * VenomSpit. m_6504_ aims and launches the projectile and plays the attack sound. spit applies
 * four hidden effects to a victim, sets didSpit, and makes JSAnimalBase victims flee from this
 * animal. shouldContinue stays true until a spit lands or the animal dies, and reset clears
 * didSpit for the next attempt. canUse always returns false.
 */
package jp.galtazo.server.animal.entity.jp.jp1;

import collinvht.travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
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

public class ProceratosaurusEntity extends JSAnimalBase implements RangedAttackMob, IJSRangedAttack, Spitter {
    /**
     * Set by spit and cleared by reset. It is the flag that makes shouldContinue return false.
     */
    private boolean didSpit;
    public ProceratosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level level) {
        // Both door flags are set before the navigation is returned, so pathing can go through
        // doors.
        JSGroundNavigation groundPathNav = new JSGroundNavigation(this, level);
        groundPathNav.setCanOpenDoors(true);
        groundPathNav.setCanPassDoors(true);
        return groundPathNav;
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.PROCERATOSAURUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        // Only m_5448_ decides the sound here. A flee target alone does not switch it to the
        // threat sound.
        if(this.m_5448_() != null) {
            return JSAnimalSounds.PROCERATOSAURUS_THREAT.get();
        } else {
            return JSAnimalSounds.PROCERATOSAURUS_LIVING.get();
        }
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.PROCERATOSAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.PROCERATOSAURUS_HURT.get();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public boolean shouldContinue() {
        // After one successful spit, or on death, this reports false until reset is called.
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
    public void spit(LivingEntity livingEntity) {
        // The four effects last 90, 20, 40 and 40 ticks with amplifiers 5, 1, 1 and 3. All are
        // non-ambient and hidden.
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 90, 5, false, false));
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 20, 1, false, false));
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 40, 1, false, false));
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3, false, false));
        this.didSpit = true;

        // Only JSAnimalBase victims get this animal as their flee target; other living entities
        // get just the effects.
        if(livingEntity instanceof JSAnimalBase animal) {
            animal.setFleeTarget(this);
        }
    }

    @Override
    public void m_6504_(LivingEntity target, float power) {
        VenomSpit venomSpit = new VenomSpit(this.m_9236_(), this);
        // The horizontal offsets are taken from this animal, while the vertical offset is measured
        // from the spit's own height.
        double d0 = target.m_20185_() - this.m_20185_();
        double d1 = target.m_20186_() - venomSpit.m_20186_();
        double d2 = target.m_20189_() - this.m_20189_();
        // Adds 0.2 times the horizontal distance to the vertical aim so the shot arcs. For
        // example, dx 3 and dz 4 give a distance of 5, which adds 1.0 to d1.
        double d3 = Math.sqrt(d0 * d0 + d2 * d2) * (double)(0.2F);
        venomSpit.m_6686_(d0, d1 + d3, d2, 1.5F, 1.0F);
        if (!this.m_20067_() && this.getAttackSound() != null) {
            // The pitch is 1.0 plus 0.2 times the difference of two random draws, so repeated
            // spits sound slightly different.
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.getAttackSound(), this.m_5720_(), this.m_6121_(), 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
        }
        // Passed to the level last, after its heading has been set.
        this.m_9236_().m_7967_(venomSpit);
    }

    /**
     * Lets other code read or force the flag outside of spit and reset.
     */
    public boolean isDidSpit() {
        return didSpit;
    }

    public void setDidSpit(boolean didSpit) {
        this.didSpit = didSpit;
    }
}
