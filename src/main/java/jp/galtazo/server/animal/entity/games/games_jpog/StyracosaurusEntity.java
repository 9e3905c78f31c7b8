/*
 * Animal with medium step sounds that are silenced while stalking, and an m_6059_ value that
 * scales with m_6113_() by a small factor. Its living, attack, death and hurt sounds are each a
 * fixed supplier that returns the same event whatever the state.
 */
package jp.galtazo.server.animal.entity.games.games_jpog;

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

public class StyracosaurusEntity extends JSAnimalBase {
    public StyracosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    protected void m_7355_(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        // While stalking, no footstep sound is played at all.
        if (isStalking()) return;
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1.0F, this.m_6100_());
    }

    protected float m_6059_() {
        float speed = this.m_6113_();
        // The factor is 3.8 per unit of m_6113_(); for example, 0.25 adds 0.95 to f_19788_, so the
        // value grows more slowly than with a factor of 11.0.
        return this.f_19788_ + 3.8F * speed;
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        return JSAnimalSounds.STYRACOSAURUS_LIVING.get();
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.STYRACOSAURUS_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.STYRACOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.STYRACOSAURUS_HURT.get();
    }
}
