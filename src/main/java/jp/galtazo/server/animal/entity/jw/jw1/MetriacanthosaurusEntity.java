/*
 * Configures one JSAnimalBase subtype: a step sound in m_7355_, a speed-scaled value from m_6059_,
 * an attack animation length and four sound getters. It keeps no fields and no checks on size or
 * growth, so the same step sound plays at every render scale. Only isStalking(), read from the
 * base class, changes the step behaviour.
 */
package jp.galtazo.server.animal.entity.jw.jw1;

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

public class MetriacanthosaurusEntity extends JSAnimalBase {

    public MetriacanthosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking returns with no sound and without calling the base method.
        if (this.isStalking()) return;
        // MEDIUM_STEP at volume 1.0 with m_6100_() pitch, for any size.
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1.0F, m_6100_());
    }

    @Override
    protected float m_6059_() {
        float speed = (float)this.m_6113_();
        // The multiplier is 6, so a speed of 0.2 adds 1.2 to f_19788_.
        return this.f_19788_ + 6.0F * speed;
    }

    @Override
    protected int attackAnimLength() {return 20;}

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        return JSAnimalSounds.METRIACANTHOSAURUS_LIVING.get();
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        // The attack sound is the ROAR event rather than a separate attack event.
        return JSAnimalSounds.METRIACANTHOSAURUS_ROAR.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.METRIACANTHOSAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource source) {
        return JSAnimalSounds.METRIACANTHOSAURUS_HURT.get();
    }
}
