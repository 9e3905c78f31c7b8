/*
 * Fills in the JSAnimalBase hooks for this animal with fixed values: a step distance that grows
 * with getSpeed(), an attack animation length of 20, a jump height that depends on growth stage
 * and water, and its sound events. Every sound getter returns a VELOCIRAPTOR_* entry from
 * JSAnimalSounds, resolved through get() on each call. aiStep only forwards to the base class and
 * adds nothing of its own.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v5;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeinonychusEntity extends JSAnimalBase {

    public DeinonychusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The multiplier here is 6. With getSpeed() at 0.5 this returns moveDist + 3.
     */
    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        return moveDist + (6f * speed);
    }


    @Override
    protected int attackAnimLength() {
        // Fixed for every instance; it is shorter than the 30 or 40 used by the larger animals in
        // these files.
        return 20;
    }

    @Override
    public void aiStep() {
        super.aiStep();
    }

    /**
     * Only an adult for which isInWater() is false gets 2. Any other stage, or an adult with
     * isInWater() true, gets 1.
     */
    @Override
    public double jumpHeight() {
        return getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT && !isInWater() ? 2D : 1D;
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.VELOCIRAPTOR_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent getAmbientSound() {
        return JSAnimalSounds.VELOCIRAPTOR_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.VELOCIRAPTOR_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent getHurtSound(@NotNull DamageSource damageSourceIn) {
        // The damage source is ignored, so every kind of hit plays the same hurt sound.
        return JSAnimalSounds.VELOCIRAPTOR_HURT.get();
    }

    @Override
    public @Nullable SoundEvent getCallSound() {
        // The call sound is the BARK entry, while the idle sound comes from the LIVING entry.
        return JSAnimalSounds.VELOCIRAPTOR_BARK.get();
    }
}
