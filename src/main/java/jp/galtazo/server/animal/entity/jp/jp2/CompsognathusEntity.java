/*
 * Small JSAnimalBase animal with an attack animation length of 15 and COMPSOGNATHUS sound events.
 * Its m_7515_ switches between a threat sound and a living sound depending on whether it has a
 * flee target or an m_5448_() value, while the other getters each return one fixed sound.
 */
package jp.galtazo.server.animal.entity.jp.jp2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CompsognathusEntity extends JSAnimalBase {
    public CompsognathusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        // The flee target is checked first, but an m_5448_() value leads to the same THREAT sound,
        // so LIVING is returned only when both are null.
        if (this.getFleeTarget() != null) {
            return JSAnimalSounds.COMPSOGNATHUS_THREAT.get();
        }
        if (this.m_5448_() != null) {
            return JSAnimalSounds.COMPSOGNATHUS_THREAT.get();
        }
        return JSAnimalSounds.COMPSOGNATHUS_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.COMPSOGNATHUS_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.COMPSOGNATHUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSourceIn) {
        // The damage source is not looked at; every hit gives the same hurt sound.
        return JSAnimalSounds.COMPSOGNATHUS_HURT.get();
    }
}
