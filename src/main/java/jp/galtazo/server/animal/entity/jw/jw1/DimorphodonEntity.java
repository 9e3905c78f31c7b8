/*
 * Configures one JSAvianBase subtype: takeoff chance, maximum fly height, a speed-scaled value
 * from m_6059_, an attack animation length and sounds. The ambient sound from m_7515_ switches on
 * whether m_5448_() or getFleeTarget() is set, so it follows combat and flee state kept in the
 * base classes.
 */
package jp.galtazo.server.animal.entity.jw.jw1;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DimorphodonEntity extends JSAvianBase {

    public DimorphodonEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected float getTakeoffChance() {
        // A fixed 0.05 returned to the base class, independent of size or state.
        return 0.05F;
    }

    @Override
    protected float m_6059_() {
        float speed = (float)this.m_6113_();
        // A speed of 0.2 adds 1.4 to f_19788_.
        return this.f_19788_ + 7.0F * speed;
    }

    @Override
    protected double getMaxFlyHeight() {
        return 30;
    }

    @Override
    protected int attackAnimLength() {return 15;}

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        // The living sound plays only when both are null; if either one alone is set, distress is
        // returned.
        if (this.m_5448_() == null && this.getFleeTarget() == null) {
            return JSAnimalSounds.DIMORPHODON_LIVING.get();
        } else return JSAnimalSounds.DIMORPHODON_DISTRESS.get();
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.DIMORPHODON_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.DIMORPHODON_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource source) {
        return JSAnimalSounds.DIMORPHODON_HURT.get();
    }
}
