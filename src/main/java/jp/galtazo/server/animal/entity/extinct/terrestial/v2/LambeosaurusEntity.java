/*
 * Defines a ground animal that plays heavy medium step sounds except while stalking, takes steps
 * at intervals scaled by speed, and switches its ambient call to an alarm whenever it is panicking
 * or has a flee target. Its ambient, death and hurt sounds are the PARASAUROLOPHUS ones.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LambeosaurusEntity extends JSAnimalBase
{
    public LambeosaurusEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel)
    {
        super(pEntityType, pLevel);
    }

    @Override
    protected void playStepSound(@NotNull BlockPos blockPos, @NotNull BlockState blockState)
    {
        // Stalking skips the step sound entirely, so the animal moves quietly.
        if (this.isStalking())
            return;
        // A volume of 4.0 makes steps audible from farther away than the default volume would.
        this.playSound(JSSounds.MEDIUM_STEP.get(), 4.0f, getVoicePitch());
    }

    protected float nextStep()
    {
        float speed = this.getSpeed();
        // Steps are due every 7.0 times speed of movement, so at speed 0.2 the next comes 1.4 past
        // moveDist.
        return this.moveDist + 7.0f * speed;
    }

    @Nullable
    @Override
    public SoundEvent getAmbientSound()
    {
        // Panicking or having any flee target gives the alarm call; otherwise the normal living
        // call plays.
        return this.isPanicking() || this.fleeTarget != null ?
                JSAnimalSounds.PARASAUROLOPHUS_ALARM.get() : JSAnimalSounds.PARASAUROLOPHUS_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent getDeathSound()
    {
        return JSAnimalSounds.PARASAUROLOPHUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent getHurtSound(@NotNull DamageSource pDamageSource)
    {
        return JSAnimalSounds.PARASAUROLOPHUS_HURT.get();
    }
}
