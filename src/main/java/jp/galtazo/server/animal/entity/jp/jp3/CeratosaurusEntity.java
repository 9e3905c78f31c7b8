/*
 * Specializes JSAnimalBase purely through overrides and keeps no state of its own. It sets fixed
 * constants for attack animation length and the shake settings, makes m_274421_ depend on growth,
 * silences the step hook while stalking, and returns Ceratosaurus sound events for attack, hurt,
 * death and m_7515_.
 */
package jp.galtazo.server.animal.entity.jp.jp3;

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

public class CeratosaurusEntity extends JSAnimalBase {

    public CeratosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength() {
        return 30;
    }

    @Override
    public int shakeLength() {
        return 12;
    }

    @Override
    public float shakeAmount() {
        return 0.9f;
    }

    @Override
    public float shakeDistance() {
        return 60f;
    }

    @Override
    public float m_274421_() {
        // Babies always get 1. At any other stage the growth percentage is passed to Mth.m_14179_
        // with bounds 1 and 2, so the result follows growth progress rather than the stage alone.
        return getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY ? Mth.m_14179_(getModules().getGrowthStageModule().getPercentage(),1,2) : 1;
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // While stalking, the hook returns before anything plays, so movement makes no MEDIUM_STEP
        // sound.
        if (isStalking()) {
            return;
        }
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1.0F, this.m_6100_());
    }

    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        // Adds 11 times m_6113_ to f_19788_. For example, an m_6113_ of 0.2 adds 2.2, so the value
        // climbs faster as m_6113_ rises.
        return this.f_19788_ + 11.0f * speed;
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.CERATOSAURUS_ROAR.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(DamageSource damageSource) {
        // The damage source is ignored, so every hit yields the same hurt sound.
        return JSAnimalSounds.CERATOSAURUS_HURT.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.CERATOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7515_() {
        return JSAnimalSounds.CERATOSAURUS_LIVING.get();
    }

}
