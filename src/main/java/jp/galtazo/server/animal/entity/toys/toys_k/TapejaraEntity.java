/*
 * Configures a JSAvianBase flyer with a takeoff chance, an attack animation length, a value scaled
 * from m_6113_(), and sound hooks. The ambient hook m_7515_ picks between a threat and a living
 * sound based on whether m_5448_() returns an object, and the other hooks return fixed sounds.
 */
package jp.galtazo.server.animal.entity.toys.toys_k;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TapejaraEntity extends JSAvianBase {
    public TapejaraEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * A fixed chance of 0.05; Rhamphorhynchus uses 0.1, twice this value.
     */
    @Override
    protected float getTakeoffChance() {
        return 0.05f;
    }

    /**
     * Adds seven times m_6113_() to f_19788_; for example, if m_6113_() returns 0.3, the result is
     * f_19788_ + 2.1.
     */
    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        return this.f_19788_ + 7.0f * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }

    /**
     * Returns the threat sound whenever m_5448_() is non-null, and the living sound otherwise.
     */
    @Override
    public @Nullable SoundEvent m_7515_() {
        if (this.m_5448_() != null)
            return JSAnimalSounds.TAPEJARA_THREAT.get();
        else
            return JSAnimalSounds.TAPEJARA_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.TAPEJARA_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.TAPEJARA_HURT.get();
    }
}
