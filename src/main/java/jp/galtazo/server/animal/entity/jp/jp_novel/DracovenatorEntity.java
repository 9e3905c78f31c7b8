/*
 * Defines a ground animal with a ranged venom attack. m_6504_ creates a VenomSpit, aims it at the
 * target, plays the attack sound and adds the spit to the level. spit applies four mob effects to
 * a target and, when the target is a JSAnimalBase, makes it flee from this animal. The didSpit
 * flag ties onSuccess, shouldContinue and reset together: onSuccess sets it, shouldContinue turns
 * false once it is set or the animal is dead, and reset clears it for the next attempt.
 */
package jp.galtazo.server.animal.entity.jp.jp_novel;

import collinvht.travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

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

public class DracovenatorEntity extends JSAnimalBase implements RangedAttackMob, IJSRangedAttack, Spitter {
    public DracovenatorEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected float m_6059_() {
        float speed = m_6113_();
        // Uses the same 5.7 factor as AchillobatorEntity; an m_6113_() of 0.25 adds 1.425 to
        // f_19788_.
        return f_19788_ + 5.7f * speed;
    }

    /**
     * Starts false and stays true from onSuccess until reset, so shouldContinue returns false in
     * between.
     */
    private boolean didSpit;

    @Override
    public void onSuccess() {
        didSpit = true;
    }

    @Override
    public boolean shouldContinue() {
        return !didSpit && !isDead();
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
    public void m_6504_(LivingEntity target, float velocityIn) {
        VenomSpit venomSpit = new VenomSpit(this.m_9236_(), this);
        // The two horizontal offsets start from this animal, but the vertical offset starts from
        // the spit's own m_20186_(), so the aim uses the height where the spit was created.
        double d0 = target.m_20185_() - this.m_20185_();
        double d1 = target.m_20188_() - venomSpit.m_20186_();
        double d2 = target.m_20189_() - this.m_20189_();
        // The raw offsets d0, d1 and d2 are passed as they are, with 3.0F and 0.0F as the last two
        // arguments.
        venomSpit.m_6686_(d0, d1, d2, 3.0F, 0.0F);

        // The sound is skipped when m_20067_() is true or getAttackSound() is null; the spit is
        // still added in both cases.
        if (!this.m_20067_() && getAttackSound() != null) {
            // The pitch argument is 1.0 plus 0.2 times the difference of two m_188501_() draws,
            // half the spread AchillobatorEntity uses; draws of 0.7 and 0.2 give 1.1.
            this.m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), getAttackSound(), m_5720_(), m_6121_(), 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
        }

        // Added last, after aiming and sound, so the spit enters the level with its motion already
        // set.
        this.m_9236_().m_7967_(venomSpit);
    }

    @Override
    public void spit(LivingEntity target) {
        // Each effect is built with both trailing flags false. Durations are 260, 20, 260 and 260,
        // and amplifiers are 5, 1, 1 and 3.
        target.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 260, 5, false, false));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 20, 1, false, false));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 260, 1, false, false));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 260, 3, false, false));

        // Only JSAnimalBase targets get this animal as their flee target; other living targets
        // just receive the effects.
        if (target instanceof JSAnimalBase base) {
            base.setFleeTarget(this);
        }
    }

    @Override
    protected int attackAnimLength()
    {
        return 20;
    }

    @Override
    public double jumpHeight() {
        // Adults with m_20069_() false get 2 and every other case gets 1, lower than
        // AchillobatorEntity's 5.
        return getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT && !this.m_20069_() ? 2 : 1;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level world) {
        JSGroundNavigation nav = new JSGroundNavigation(this, world);
        nav.setCanOpenDoors(true);
        nav.setCanPassDoors(true);
        return nav;
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.DRACOVENATOR_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        return JSAnimalSounds.DRACOVENATOR_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.DRACOVENATOR_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(@NotNull DamageSource source) {
        return JSAnimalSounds.DRACOVENATOR_HURT.get();
    }
}
