/*
 * Defines a ground animal whose ambient sound reflects its state, in priority order: alarm while
 * panicking or fleeing, threat while it has a target, otherwise the living call. It also sets a
 * 20-tick attack animation and its own death and hurt sounds.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PalaeoloxodonEntity extends JSAnimalBase
{
    public PalaeoloxodonEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel)
    {
        super(pEntityType, pLevel);
    }

    protected int attackAnimLength()
    {
        return 20;
    }

    @Nullable
    @Override
    public SoundEvent getAmbientSound()
    {
        // Fleeing beats targeting: an animal that has a target but is panicking or has a flee
        // target plays the alarm, not the threat.
        return this.isPanicking() || this.fleeTarget != null ?
               JSAnimalSounds.PALAEOLOXODON_ALARM.get() : this.getTarget() != null ?
                                                          JSAnimalSounds.PALAEOLOXODON_THREAT.get() :
                                                          JSAnimalSounds.PALAEOLOXODON_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent getDeathSound()
    {
        return JSAnimalSounds.PALAEOLOXODON_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent getHurtSound(@NotNull DamageSource pDamageSource)
    {
        return JSAnimalSounds.PALAEOLOXODON_HURT.get();
    }
}
