/*
 * Defines an animal with an attack animation length of 20 and sounds from JSAnimalSounds. It has
 * no navigation or leap override of its own. m_7515_ returns LIVING while both m_5448_() and
 * getFleeTarget() are null, and ALARM once either one is set.
 */
package jp.galtazo.server.animal.entity.jp.jp_novel;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CallovosaurusEntity extends JSAnimalBase {
    public CallovosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength()
    {
        return 20;
    }


    @Nullable
    @Override
    public SoundEvent m_7515_() {
        // A flee target alone is enough for ALARM; for example, m_5448_() null with
        // getFleeTarget() set still skips this return.
        if (this.m_5448_() == null && this.getFleeTarget() == null) return JSAnimalSounds.CALLOVOSAURUS_LIVING.get();
        return JSAnimalSounds.CALLOVOSAURUS_ALARM.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.CALLOVOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(@NotNull DamageSource source) {
        return JSAnimalSounds.CALLOVOSAURUS_HURT.get();
    }
}
