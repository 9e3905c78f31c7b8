/*
 * Defines an animal on JSAnimalBase whose own code only chooses its OTHNIELIA sounds; all other
 * behaviour comes from the base class.
 */
package jp.galtazo.server.animal.entity.jp.jp_novel;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class OthnielaEntity extends JSAnimalBase
{

    public OthnielaEntity(EntityType<? extends PathfinderMob> entityType, Level world)
    {
        super(entityType, world);
    }

    @Override
    @Nullable
    public SoundEvent m_7515_()
    {
        // LIVING only when neither m_5448_ nor getFleeTarget is set; if either is, ALARM plays
        // instead.
        if (m_5448_() == null && getFleeTarget() == null)
        {
            return JSAnimalSounds.OTHNIELIA_LIVING.get();
        }
        return JSAnimalSounds.OTHNIELIA_ALARM.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_()
    {
        return JSAnimalSounds.OTHNIELIA_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource pDamageSource)
    {
        // The same HURT event for any damage source.
        return JSAnimalSounds.OTHNIELIA_HURT.get();
    }
}
