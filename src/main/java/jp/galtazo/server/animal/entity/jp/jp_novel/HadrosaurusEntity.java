/*
 * Defines an animal that blinks on a 40-count cycle, plays JSSounds.MEDIUM_STEP on steps unless
 * stalking, and has an attack animation length of 30. Its ambient sound is LIVING while both
 * m_5448_() and getFleeTarget() are null, and ALARM once either one is set.
 */
package jp.galtazo.server.animal.entity.jp.jp_novel;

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

public class HadrosaurusEntity extends JSAnimalBase {
    public HadrosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean getEyesClosed() {
        // Static and dead creatures keep their eyes open; these checks come before the blink test.
        if (isStaticCreature) return false;
        if (isDead()) return false;
        // The eyes close while m_5803_() is true, or for 5 of every 40 values of f_19797_; for
        // example, 120 gives remainder 0, so the eyes are closed, while 126 gives 6, so they are
        // open.
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking silences steps; otherwise m_5496_ receives 1 and m_6100_() along with the
        // sound.
        if (this.isStalking()) return;
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1, this.m_6100_());
    }

    @Override
    protected float m_6059_() {
        float speed = m_6113_();
        // Uses a factor of 7; an m_6113_() of 0.3 adds 2.1 to f_19788_.
        return f_19788_ + 7f * speed;
    }

    @Override
    protected int attackAnimLength()
    {
        // This is the longest attack animation length here: 30, against 20 and 15 in the other
        // animals.
        return 30;
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        if (this.m_5448_() == null && this.getFleeTarget() == null) return JSAnimalSounds.HADROSAURUS_LIVING.get();
        return JSAnimalSounds.HADROSAURUS_ALARM.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.HADROSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.HADROSAURUS_HURT.get();
    }
}
