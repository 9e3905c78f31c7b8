/*
 * Defines an animal that blinks on a fixed cycle and has speed-scaled step spacing. It plays a
 * medium step sound unless it is stalking, and its ambient sound turns to the threat sound when it
 * has a target or a flee target.
 */
package jp.galtazo.server.animal.entity.jp.jp1;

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

public class TriceratopsEntity extends JSAnimalBase {
    public TriceratopsEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean getEyesClosed() {
        if (isStaticCreature) return false;
        if (isDead()) return false;

        // Uses the same 5-of-40-tick blink window, and the eyes are also closed while m_5803_() is
        // true.
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Steps are silent while stalking.
        if(this.isStalking()) return;
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1.0f, this.m_6100_());
    }

    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        // Step spacing grows with speed. At a speed of 0.2 the next step is 0.7 past f_19788_.
        return this.f_19788_ + 3.5f * speed;
    }

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        // Either a current target or a flee target is enough to switch to the threat sound.
        if(this.m_5448_() == null && this.getFleeTarget() == null) {
            return JSAnimalSounds.TRICERATOPS_LIVING.get();
        } else {
            return JSAnimalSounds.TRICERATOPS_THREAT.get();
        }
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.TRICERATOPS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.TRICERATOPS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.TRICERATOPS_HURT.get();
    }
}
