/*
 * Defines a ranged animal on JSAnimalBase that also implements RangedAttackMob, IJSRangedAttack
 * and Spitter. Each m_8024_ call first runs the inherited update, then drives the frill animations
 * from frillUp. The spit attempt is latched by didSpit: onSuccess sets it, shouldContinue turns
 * false once it is set or the animal is dead, and only reset clears it. m_6504_ launches a
 * VenomSpit aimed at the target, and spit applies four effects to the entity hit and makes an
 * animal flee.
 */
package jp.galtazo.server.animal.entity.jp.jp1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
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

public class DilophosaurusEntity extends JSAnimalBase implements RangedAttackMob, IJSRangedAttack, Spitter {
    public DilophosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }
    public boolean frillDown;
    /**
     * frillUp picks the side of the frill transition played in m_8024_; only frillUp is read in
     * this class.
     */
    public boolean frillUp;
    /**
     * Latched by onSuccess and cleared only by reset; shouldContinue reads it.
     */
    private boolean didSpit;
    @Override
    public boolean getEyesClosed() {
        if(isStaticCreature) return false;
        if(this.isDead())return false;
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    protected float m_6059_() {
        float speed = (float) this.m_6113_();
        // Spacing is 4.75 per unit of m_6113_, so 0.4 gives f_19788_ + 1.9.
        return this.f_19788_ + 4.75f * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 24;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // The inherited update runs first. Then frillUp goes to playTransition with FRILL_OUT and
        // FRILL_IN, each wrapped with 10, around FRILL_SHAKE.
        this.getAnimationModule().playTransition(
                this.frillUp,
                JSAnimations.FRILL_OUT.wrap(10),
                JSAnimations.FRILL_SHAKE.wrap(),
                JSAnimations.FRILL_IN.wrap(10));
    }
    @Override
    public double jumpHeight() {
        // An adult returns 2 only while m_20069_ is false; every other case returns 1.
        if(this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT
                && !this.m_20069_()) return 2f;
        return 1f;
    }

    @Override
    public void onSuccess() {
        this.didSpit = true;
    }

    @Override
    public boolean shouldContinue() {
        // Once a spit has landed the attempt stops, and it stays stopped until reset is called,
        // since nothing else here clears didSpit.
        return !this.didSpit && !this.isDead();
    }

    @Override
    public void reset() {
        this.didSpit = false;
    }

    @Override
    public boolean canUse() {
        // Always false whatever the state, so the rest of this cycle does not start through this
        // method.
        return false;
    }

    @Override
    public void m_6504_(LivingEntity livingEntity, float velocity) {
        VenomSpit projectile = new VenomSpit(this.m_9236_(), this);
        // x and z are horizontal offsets from this animal to the target, but height is measured
        // from the projectile's own m_20186_ rather than this animal's.
        double x = livingEntity.m_20185_() - this.m_20185_();
        double height = livingEntity.m_20227_(0.1) - projectile.m_20186_();
        double z = livingEntity.m_20189_() - this.m_20189_();
        double lift = 0.2f * Math.sqrt(x*x + z*z); //straight arc ranged attack, aimed slightly above the target
        // With offsets x 6 and z 8, the distance is 10, so lift 2 is added to height before
        // m_6686_ gets the vector with 1.5f and 2.
        projectile.m_6686_(x, height + lift, z, 1.5f, 2);
        // The attack sound plays only when m_20067_ is false and getAttackSound is non-null. Its
        // last argument is 1.0 plus 0.2 times the difference of two f_19796_ draws.
        if(!this.m_20067_() && this.getAttackSound() != null) this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.getAttackSound(), this.m_5720_(), this.m_6121_(), 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
        // The projectile joins the level only here, after its heading is set and the sound has
        // played.
        this.m_9236_().m_7967_(projectile);
    }
    @Override
    public @Nullable SoundEvent m_7515_() {
        return JSAnimalSounds.DILOPHOSAURUS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.DILOPHOSAURUS_ATTACK.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.DILOPHOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.DILOPHOSAURUS_HURT.get();
    }

    @Override
    public void spit(LivingEntity livingEntity) {
        // Four effects are applied with durations 260, 20, 260 and 260 and amplifiers 5, 1, 1 and
        // 3, each with both flags false.
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 260, 5, false, false));
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 20, 1, false, false));
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 260, 1, false, false));
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 260, 3, false, false));
        // A JSAnimalBase that is hit gets this animal as its flee target; other entities only
        // receive the effects.
        if(livingEntity instanceof JSAnimalBase base) base.setFleeTarget(this);
    }
}
