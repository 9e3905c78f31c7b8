/*
 * Medium-sized JSAnimalBase animal with eye closing, medium footsteps, a step distance that grows
 * with m_6113_(), the longest attack animation in these files at 40, and STEGOSAURUS sounds. Its
 * idle sound turns into a threat sound when it has a target or a flee target, and its attack sound
 * is the TAILSWIPE entry.
 */
package jp.galtazo.server.animal.entity.jp.jp2;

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

public class StegosaurusEntity extends JSAnimalBase {

    public StegosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean getEyesClosed() {
        if (this.isStaticCreature) {
            // Static and dead animals always report open eyes; the time-based test only runs for
            // the others.
            return false;
        }
        if (this.isDead()) {
            return false;
        }
        // Closed whenever m_5803_() is true; otherwise 5 of every 40 f_19797_ values close the
        // eyes, e.g. 120 to 124 closed, 125 to 159 open.
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        if (this.isStalking()) {
            return;
        }
        // Only stalking suppresses the step; animals of every size play MEDIUM_STEP.
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1F, this.m_6100_());
    }

    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        // With m_6113_() at 0.5 this gives f_19788_ + 3.5, and at 1.0 it gives f_19788_ + 7.
        return f_19788_ + (7f * speed);
    }

    @Override
    protected int attackAnimLength() {
        // Longer than the 30 of the other large animals and the 15 or 20 of the small ones.
        return 40;
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        // THREAT as soon as either m_5448_() or the flee target is non-null; LIVING only when both
        // are null.
        if (this.m_5448_() == null && this.getFleeTarget() == null) {
            return JSAnimalSounds.STEGOSAURUS_LIVING.get();
        } else {
            return JSAnimalSounds.STEGOSAURUS_THREAT.get();
        }
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.STEGOSAURUS_TAILSWIPE.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.STEGOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSourceIn) {
        // The damage source is ignored, so every hit plays the same hurt sound.
        return JSAnimalSounds.STEGOSAURUS_HURT.get();
    }
}
