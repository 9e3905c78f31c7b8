/*
 * Defines a land animal on JSAnimalBase with fixed attack and shake values and an m_274421_ value
 * that depends on growth. Its step sound is muted while stalking, and its idle sound depends on
 * whether it has a target or a flee target.
 */
package jp.galtazo.server.animal.entity.jp.jp_novel;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MussaurusEntity extends JSAnimalBase
{
    public MussaurusEntity(EntityType<? extends PathfinderMob> entityType, Level world)
    {
        super(entityType, world);
    }

    @Override
    protected int attackAnimLength()
    {
        // Attack animation length of 30, handed to the base class.
        return 30;
    }

    @Override
    public int shakeLength()
    {
        return 12;
    }

    @Override
    public float shakeAmount()
    {
        return 0.9F;
    }

    @Override
    public float shakeDistance()
    {
        return 60F;
    }

    @Override
    public float m_274421_()
    {
        // BABY always gets 1; other stages get Mth.m_14179_ of getPercentage between 1 and 2, so
        // the value follows growth percentage rather than the stage alone.
        if (getModules().getGrowthStageModule().getGrowthStage()==AnimalGrowthStage.BABY)
            return 1f;
        else
            return Mth.m_14179_(getModules().getGrowthStageModule().getPercentage(), 1f, 2f);
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state)
    {
        // While stalking, no step sound plays at all.
        if (isStalking())
            return;
        // Plays JSSounds.MEDIUM_STEP at volume 1.0 with pitch from m_6100_.
        m_5496_(JSSounds.MEDIUM_STEP.get(), 1.0F, m_6100_());
    }

    @Override
    protected float m_6059_()
    {
        float speed = m_6113_();
        // Adds 11 times m_6113_ to f_19788_; with m_6113_ at 0.25, the result is f_19788_ + 2.75.
        return this.f_19788_ + (11.0F * speed);
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource source)
    {
        return JSAnimalSounds.MUSSAURUS_HURT.get();
    }


    @Override
    @Nullable
    public SoundEvent m_5592_()
    {
        return JSAnimalSounds.MUSSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7515_()
    {
        // LIVING only when both m_5448_ and getFleeTarget are null; if either is set, ALARM is
        // returned.
        if (m_5448_() == null && getFleeTarget() == null)
        {
            return JSAnimalSounds.MUSSAURUS_LIVING.get();
        }
        return JSAnimalSounds.MUSSAURUS_ALARM.get();
    }


}
