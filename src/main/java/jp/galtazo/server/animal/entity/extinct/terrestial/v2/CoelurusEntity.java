/*
 * Defines a ground animal on top of JSAnimalBase that tracks a leap state, builds a ground
 * navigator that may open and pass doors, and supplies sounds from JSAnimalSounds. aiStep runs the
 * base step first. Then, while isLeaping is set, it counts minLeapTicks down and clears the leap
 * once the animal is on the ground or in water.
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

public class CoelurusEntity extends JSAnimalBase {
    public CoelurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength()
    {
        // Uses the same attack animation length, 20, as AchillobatorEntity and DracovenatorEntity.
        return 20;
    }

    /**
     * Counts aiStep calls that must pass before a leap may end; at 0 the ground and water check
     * runs on the same call.
     */
    private int minLeapTicks = 0;

    @Override
    public void aiStep() {
        // The base step runs first, so onGround and isInWater are read after super.aiStep has
        // finished.
        super.aiStep();
        if (isLeaping()) {
            // While leaping, each call spends one of minLeapTicks first; only at 0 can onGround or
            // isInWater end the leap.
            if (minLeapTicks > 0) minLeapTicks--;
            else if (this.onGround() || this.isInWater()) {
                // Once the flag is cleared, the countdown branch is skipped on later calls until
                // setLeaping(true) is called again.
                setLeaping(false);
            }
        }
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level world) {
        JSGroundNavigation nav = new JSGroundNavigation(this, world);
        // Both door flags are set on the new JSGroundNavigation before it is returned.
        nav.setCanOpenDoors(true);
        nav.setCanPassDoors(true);
        return nav;
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.COELURUS_THREAT.get();
    }

    @Nullable
    @Override
    public SoundEvent getAmbientSound() {
        // The living sound plays regardless of getTarget or any flee target.
        return JSAnimalSounds.COELURUS_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.COELURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent getHurtSound(@NotNull DamageSource source) {
        return JSAnimalSounds.COELURUS_HURT.get();
    }
}
