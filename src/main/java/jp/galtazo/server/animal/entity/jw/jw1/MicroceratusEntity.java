/*
 * Configures one JSAnimalBase subtype by supplying only sound getters; every other behaviour comes
 * from the base class. m_7515_ selects among three ambient sounds from m_5448_() and
 * getFleeTarget().
 */
package jp.galtazo.server.animal.entity.jw.jw1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MicroceratusEntity extends JSAnimalBase {

    public MicroceratusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        // Checked in order, so a non-null m_5448_() wins even when a flee target is also set;
        // alarm needs only the flee target, living needs both null.
        if (this.m_5448_() != null) return JSAnimalSounds.MICROCERATUS_THREAT.get();
        else if (this.getFleeTarget() != null) return JSAnimalSounds.MICROCERATUS_ALARM.get();
        else return JSAnimalSounds.MICROCERATUS_LIVING.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.MICROCERATUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource source) {
        return JSAnimalSounds.MICROCERATUS_HURT.get();
    }
}
