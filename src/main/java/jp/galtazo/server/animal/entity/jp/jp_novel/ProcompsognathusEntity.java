/*
 * Defines a small JSAnimalBase animal that blinks on a fixed tick cycle and uses a short attack
 * animation. Each attack applies four timed effects to its current m_5448_ target, and its idle
 * sound depends on whether it is fleeing or targeting.
 */
package jp.galtazo.server.animal.entity.jp.jp_novel;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ProcompsognathusEntity extends JSAnimalBase
{
    public ProcompsognathusEntity(EntityType<? extends PathfinderMob> entityType, Level world)
    {
        super(entityType, world);
    }


    @Override
    public boolean getEyesClosed()
    {
        // Static or dead animals never close their eyes. Otherwise the eyes are closed while
        // m_5803_ holds, or for remainders 0 to 4 of f_19797_ % 40: at 83 the remainder is 3, so
        // closed; at 90 it is 10, so open.
        if (this.isStaticCreature)
            return false;
        else if (isDead())
            return false;
        else
            return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    protected int attackAnimLength()
    {
        // Attack animation length of 15, half of Mussaurus's 30.
        return 15;
    }

    @Override
    public void actuallyAttack(Entity mob)
    {
        super.actuallyAttack(mob);
        // Effects go to the current m_5448_, not to the mob argument, and are skipped when m_5448_
        // is null after the base attack.
        if (m_5448_() != null)
        {
            LivingEntity livingEntity = m_5448_();
            // Durations are in ticks: 30 at amplifiers 3 and 2, then 20 at amplifier 1 twice, with
            // ambient and visible both false.
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 30, 3, false, false));
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 30, 2, false, false));
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 20, 1, false, false));
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, false, false));
        }
    }

    @Nullable
    @Override
    public SoundEvent m_7515_()
    {
        // The flee target is checked first, so when both a flee target and m_5448_ are set, ALARM
        // wins over THREAT.
        if (this.getFleeTarget() != null)
        {
            return JSAnimalSounds.PROCOMPSOHGNATHUS_ALARM.get();
        } else if (this.m_5448_() != null)
            return JSAnimalSounds.PROCOMPSOHGNATHUS_THREAT.get();
        else
            return JSAnimalSounds.PROCOMPSOHGNATHUS_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound()
    {
        return JSAnimalSounds.PROCOMPSOHGNATHUS_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_()
    {
        return JSAnimalSounds.PROCOMPSOHGNATHUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource source)
    {
        return JSAnimalSounds.PROCOMPSOHGNATHUS_HURT.get();
    }

}
