/*
 * Sets up a JSAnimalBase creature by overriding its attack animation length and its sound hooks,
 * and the constructor only passes the entity type and level to the base class. Each sound getter
 * resolves its JSAnimalSounds entry with get() every time it is called. The ambient sound depends
 * on whether a target or a flee target is currently set.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v3;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrnithosuchusEntity extends JSAnimalBase {
    public OrnithosuchusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * A fixed length of 20 for every instance of this species, read by JSAnimalBase through this
     * hook.
     */
    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.ORNITHOSUCHUS_ATTACK.get();
    }

    /**
     * The threat sound plays while getTarget() is non-null or a flee target is set. The living
     * sound plays only when both are null.
     */
    @Override
    public @Nullable SoundEvent getAmbientSound() {
        if (this.getTarget() != null || this.getFleeTarget() != null)
            return JSAnimalSounds.ORNITHOSUCHUS_THREAT.get();
        else
            return JSAnimalSounds.ORNITHOSUCHUS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.ORNITHOSUCHUS_DEATH.get();
    }

    /**
     * The damage source is ignored, so every kind of damage gives the same hurt sound.
     */
    @Override
    public @Nullable SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.ORNITHOSUCHUS_HURT.get();
    }
}
