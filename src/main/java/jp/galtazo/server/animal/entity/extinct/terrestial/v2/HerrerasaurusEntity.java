package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import collinvht.travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.nav.JSGroundNavigation;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HerrerasaurusEntity extends JSAnimalBase {
    public HerrerasaurusEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    protected float m_6059_() {
        float speed = (float) this.m_6113_();
        // Spacing is 5.7 per unit of m_6113_; 0.3 gives f_19788_ + 1.71.
        return this.f_19788_ + 5.7f * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    public double jumpHeight() {
        // Adults jump 4 unless m_20069_ is true, which is twice the DilophosaurusEntity adult; all
        // other cases jump 1.
        if(this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT
                && !this.m_20069_()) return 4f;
        return 1f;
    }

    @Override
    public boolean getEyesClosed() {
        if(isStaticCreature) return false;
        if(this.isDead())return false;
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level worldIn) {
        JSGroundNavigation navigator = new JSGroundNavigation(this, worldIn);
        // Both door flags are set on this navigator, unlike the default navigation of the other
        // animals here.
        navigator.setCanOpenDoors(true);
        navigator.setCanPassDoors(true);
        return navigator;
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.HERRERASAURUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        // Only m_5448_ picks the threat call here; a flee target alone leaves the living sound,
        // unlike the other animals.
        if (m_5448_() != null) {
            return JSAnimalSounds.HERRERASAURUS_THREAT.get();
        } else {
            return JSAnimalSounds.HERRERASAURUS_LIVING.get();
        }
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.HERRERASAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.HERRERASAURUS_HURT.get();
    }
}
