/*
 * Defines one fast animal type on JSAnimalBase with stateless overrides. Eyes blink on a tick
 * cycle, step spacing scales with m_6113_, and the attack animation is the shortest here. The
 * ambient sound switches to an alarm while either a target or a flee target is set.
 */
package jp.galtazo.server.animal.entity.jp.jp1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class GallimimusEntity extends JSAnimalBase {
    public GallimimusEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    public boolean getEyesClosed() {
        if(isStaticCreature) return false;
        if(this.isDead())return false;
        // Sleep closes the eyes; awake, f_19797_ % 40 <= 4 holds for remainders 0 to 4, so 5 of
        // every 40 counts.
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    protected float m_6059_() {
        float speed = (float) this.m_6113_();
        // Spacing is 7 per unit of m_6113_, so 0.3 gives f_19788_ + 2.1.
        return this.f_19788_ + 7f * speed;
    }

    @Override
    protected int attackAnimLength() {
        // At 15 this is the shortest attack animation among these animals.
        return 15;
    }

    @Override
    public @Nullable SoundEvent m_7515_() {
        // Alarm when m_5448_ or getFleeTarget is non-null; living sound only when both are null.
        if (m_5448_() == null && this.getFleeTarget() == null) return JSAnimalSounds.GALLIMIMUS_LIVING.get();
        return JSAnimalSounds.GALLIMIMUS_ALARM.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.GALLIMIMUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.GALLIMIMUS_HURT.get();
    }
}
