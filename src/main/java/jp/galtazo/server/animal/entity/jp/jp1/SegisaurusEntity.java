/*
 * Defines a ground animal that can open and pass doors, blinks on a fixed cycle, and plays one
 * fixed sound per event: attack, ambient, death and hurt.
 */
package jp.galtazo.server.animal.entity.jp.jp1;

import collinvht.travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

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

public class SegisaurusEntity extends JSAnimalBase {
    public SegisaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level level) {
        // With both door flags set, its paths can go through doors.
        JSGroundNavigation groundPathNav = new JSGroundNavigation(this, level);
        groundPathNav.setCanOpenDoors(true);
        groundPathNav.setCanPassDoors(true);
        return groundPathNav;
    }

    @Override
    public boolean getEyesClosed() {
        if (isStaticCreature) return false;
        if (isDead()) return false;

        // Closed while m_5803_() is true, or for ticks 0 to 4 of each 40-tick cycle. For example,
        // tick 83 gives 83 % 40 = 3, so the eyes are closed; tick 85 gives 5, so they are open.
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.SEGISAURUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        return JSAnimalSounds.SEGISAURUS_LIVING.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.SEGISAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.SEGISAURUS_HURT.get();
    }
}
