/*
 * Small animal whose eye state follows a repeating cycle, and whose ambient sound switches to an
 * alarm when it has a target or a flee target. Death and hurt sounds are fixed.
 */
package jp.galtazo.server.animal.entity.games.games_jpog;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DryosaurusEntity extends JSAnimalBase {
    public DryosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }


    public boolean getEyesClosed() {
        if (this.isStaticCreature) return false;
        if (this.isDead()) return false;
        // Static or dead creatures keep their eyes open. Otherwise eyes are closed while m_5803_()
        // is true, or when f_19797_ % 40 is 0 to 4; for example, 82 gives 2 (closed) and 85 gives
        // 5 (open).
        return m_5803_() || f_19797_ % 40 <= 4;
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        // The living sound is used only when both m_5448_() and getFleeTarget() are null; either
        // one being set selects DRYOSAURUS_ALARM.
        return m_5448_() == null && getFleeTarget() == null ? JSAnimalSounds.DRYOSAURUS_LIVING.get() : JSAnimalSounds.DRYOSAURUS_ALARM.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.DRYOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.DRYOSAURUS_HURT.get();
    }
}
