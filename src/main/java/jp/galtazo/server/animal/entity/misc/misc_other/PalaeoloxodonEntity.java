/*
 * Land entity on JSAnimalBase that sets its attack animation length and takes every sound from
 * JSAnimalSounds, choosing one of three for m_7515_ from its panic, flee and target state.
 */
package jp.galtazo.server.animal.entity.misc.misc_other;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PalaeoloxodonEntity extends JSAnimalBase {
    public PalaeoloxodonEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        // The checks run in order, so panic or a set fleeTarget gives the alarm sound even when
        // m_5448_ also returns a target. The threat sound needs a non-null m_5448_ with no panic
        // and no flee target, and the living sound is the fallback.
        if (isPanicking() || this.fleeTarget != null) {
            return JSAnimalSounds.PALAEOLOXODON_ALARM.get();
        } else if (this.m_5448_() != null) {
            return JSAnimalSounds.PALAEOLOXODON_THREAT.get();
        }
        return JSAnimalSounds.PALAEOLOXODON_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.PALAEOLOXODON_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.PALAEOLOXODON_HURT.get();
    }
}
