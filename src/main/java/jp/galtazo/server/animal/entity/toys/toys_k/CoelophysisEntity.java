/*
 * Sets up a JSAnimalBase creature with its own attack animation length, a ground navigator that
 * handles doors, and fixed sounds. The base class obtains its navigator through
 * createNavigationController, so the door settings made there apply to all of this creature's
 * pathing. None of the sound getters look at entity state, so each always returns the same cue.
 */
package jp.galtazo.server.animal.entity.toys.toys_k;

import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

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

public class CoelophysisEntity extends JSAnimalBase {
    public CoelophysisEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    /**
     * Builds a JSGroundNavigation and turns on both door flags before returning it, so the
     * navigator is configured before the base class ever uses it.
     */
    @Override
    protected TravelersPathNavigation createNavigationController(Level level) {
        var nav = new JSGroundNavigation(this, level);
        nav.setCanOpenDoors(true);
        nav.setCanPassDoors(true);

        return nav;
    }

    /**
     * The attack sound reuses the threat cue; this species has no separate attack sound.
     */
    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.COELOPHYSIS_THREAT.get();
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        return JSAnimalSounds.COELOPHYSIS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.COELOPHYSIS_DEATH.get();
    }

    /**
     * The damage source is not consulted, so all damage plays the same hurt sound.
     */
    @Override
    public @Nullable SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.COELOPHYSIS_HURT.get();
    }
}
