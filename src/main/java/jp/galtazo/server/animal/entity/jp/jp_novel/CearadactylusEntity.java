/*
 * Defines a flying animal on JSAvianBase that blinks on a 40-count cycle and has an attack
 * animation length of 15. It returns LIVING as ambient sound while it has neither m_5448_() nor a
 * flee target, and THREAT otherwise.
 */
package jp.galtazo.server.animal.entity.jp.jp_novel;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CearadactylusEntity extends JSAvianBase {
    public CearadactylusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean getEyesClosed() {
        // Static and dead creatures keep their eyes open; these checks come before the blink test.
        if (isStaticCreature) return false;
        if (isDead()) return false;
        // The eyes close while m_5803_() is true, or for remainders 0 to 4 of f_19797_ % 40. For
        // example, 83 gives 3, so the eyes are closed, while 85 gives 5, so they are open.
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    protected float m_6059_() {
        float speed = m_6113_();
        // Uses a factor of 7 where AchillobatorEntity uses 5.7; an m_6113_() of 0.2 adds 1.4 to
        // f_19788_.
        return f_19788_ + 7f * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        if (this.m_5448_() == null && this.getFleeTarget() == null) {
            return JSAnimalSounds.CEARADACTYLUS_LIVING.get();
        }
        return JSAnimalSounds.CEARADACTYLUS_THREAT.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.CEARADACTYLUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.CEARADACTYLUS_HURT.get();
    }
}
