/*
 * Configures a JSAnimalBase creature with a value scaled from m_6113_() and sound hooks. The
 * ambient hook m_7515_ chooses among three sounds by checking, in turn, m_5448_() and the flee
 * target. The attack animation length is inherited from the base class.
 */
package jp.galtazo.server.animal.entity.toys.toys_m;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ProtoceratopsEntity extends JSAnimalBase {
    public ProtoceratopsEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Uses a factor of 3.7, so if m_6113_() returns 0.5, the result is f_19788_ + 1.85.
     */
    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        return this.f_19788_ + 3.7f * speed;
    }

    /**
     * m_5448_() is checked first, so when it and the flee target are both set the threat sound
     * wins over the alarm sound, and the living sound plays only when both are null.
     */
    @Override
    public @Nullable SoundEvent m_7515_() {
        if (this.m_5448_() != null)
            return JSAnimalSounds.PROTOCERATOPS_THREAT.get();
        else if (this.getFleeTarget() != null)
            return JSAnimalSounds.PROTOCERATOPS_ALARM.get();
        else
            return JSAnimalSounds.PROTOCERATOPS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.PROTOCERATOPS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.PROTOCERATOPS_HURT.get();
    }
}
