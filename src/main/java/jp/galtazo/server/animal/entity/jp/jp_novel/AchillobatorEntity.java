/*
 * Defines a leaping ground animal through IJSLeapingEntity, with a jump height that depends on
 * growth stage and m_20069_(), and a navigator that may open and pass doors. onLeap plays the
 * attack sound, sets the leap flag and primes minLeapTicks to 1. m_8107_ spends that tick on its
 * next call and clears the flag on a later call that finds m_20096_() or m_20069_() true. The
 * ambient sound switches to THREAT while m_5448_() is non-null.
 */
package jp.galtazo.server.animal.entity.jp.jp_novel;

import collinvht.travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.nav.JSGroundNavigation;
import jp.galtazo.server.entity.obj.other.IJSLeapingEntity;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AchillobatorEntity extends JSAnimalBase implements IJSLeapingEntity {
    public AchillobatorEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected float m_6059_() {
        float speed = m_6113_();
        // Adds 5.7 times m_6113_() to f_19788_; for example, an m_6113_() of 0.3 gives f_19788_ +
        // 1.71.
        return f_19788_ + 5.7f * speed;
    }

    @Override
    protected int attackAnimLength()
    {
        return 20;
    }

    /**
     * Shared by onLeap, which sets it to 1, and m_8107_, which counts it down before the leap may
     * end.
     */
    private int minLeapTicks = 0;

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (isLeaping()) {
            // With minLeapTicks at 1 after onLeap, the first call only drops it to 0, so the leap
            // lasts at least one call even if the animal is still on the ground.
            if (minLeapTicks > 0) minLeapTicks--;
            else if (this.m_20096_() || this.m_20069_()) {
                setLeaping(false);
            }
        }
    }

    @Override
    public double minDistance() {
        // Together with maxDistance this gives a band from 90 to 100.
        return 90;
    }

    @Override
    public double maxDistance() {
        return 100;
    }

    @Override
    public double jumpHeight() {
        // Only an adult with m_20069_() false gets 5; a younger animal, or an adult with
        // m_20069_() true, gets 1.
        return getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT && !this.m_20069_() ? 5 : 1;
    }

    @Override
    public void onLeap() {
        // The pitch argument is 1.0 plus 0.4 times the difference of two m_188501_() draws; draws
        // of 0.9 and 0.4 give 1.0 + 0.5 × 0.4 = 1.2.
        if (getAttackSound() != null) this.m_5496_(getAttackSound(), this.m_6121_(), 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.4F);
        setLeaping(true);
        // Set after setLeaping, so the next m_8107_ call cannot end the leap at once.
        minLeapTicks = 1;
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
        return JSAnimalSounds.ACHILLOBATOR_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        // Only m_5448_() is checked here, so a flee target alone does not give THREAT, unlike in
        // CallovosaurusEntity.
        if (this.m_5448_() != null) return JSAnimalSounds.ACHILLOBATOR_THREAT.get();
        return JSAnimalSounds.ACHILLOBATOR_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.ACHILLOBATOR_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(@NotNull DamageSource source) {
        return JSAnimalSounds.ACHILLOBATOR_HURT.get();
    }

    @Override
    public @Nullable SoundEvent getCallSound() {
        return JSAnimalSounds.ACHILLOBATOR_BARK.get();
    }
}
