/*
 * Defines the Segisaurus land animal on top of JSAnimalBase by overriding its hooks: a fixed
 * attack animation length, a ground navigator that can handle doors, and a Segisaurus-specific
 * sound for attacking, idling, dying and being hurt.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.nav.JSGroundNavigation;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

public class SegisaurusEntity extends JSAnimalBase {
    public SegisaurusEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected int attackAnimLength() {
        // Fixed attack animation length of 20, reported by this hook override.
        return 20;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level pLevel) {
        // A fresh navigator is built for this entity and level each time this factory method is
        // called.
        JSGroundNavigation moveNav = new JSGroundNavigation(this, pLevel);
        // Door opening and door passing are both switched on, so paths may lead through doors.
        moveNav.setCanOpenDoors(true);
        moveNav.setCanPassDoors(true);
        return moveNav;
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        // Each sound getter resolves its entry through get() on every call instead of keeping it
        // in a field.
        return JSAnimalSounds.SEGISAURUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        return JSAnimalSounds.SEGISAURUS_LIVING.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.SEGISAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        // The damage source is ignored, so every kind of damage plays the same hurt sound.
        return JSAnimalSounds.SEGISAURUS_HURT.get();
    }
}
