/*
 * Defines an animal that plays JSSounds.MEDIUM_STEP on each m_7355_ call unless it is stalking,
 * and picks its sounds from JSAnimalSounds. m_7515_ returns LIVING while both m_5448_() and
 * getFleeTarget() are null, and THREAT once either one is set. The attack, death and hurt sounds
 * are single entries.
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

public class EuoplocephalusEntity extends JSAnimalBase {
    public EuoplocephalusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Returning early while isStalking() is true keeps steps silent. Otherwise m_5496_
        // receives 1 and m_6100_() along with the sound.
        if (this.isStalking()) return;
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1, this.m_6100_());
    }

    @Override
    protected float m_6059_() {
        float speed = m_6113_();
        // Uses a factor of 5.5; an m_6113_() of 0.2 adds 1.1 to f_19788_.
        return f_19788_ + 5.5f * speed;
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        // Either a target or a flee target alone switches the result to THREAT.
        if (this.m_5448_() == null && this.getFleeTarget() == null) return JSAnimalSounds.EUOPLOCEPHALUS_LIVING.get();
        return JSAnimalSounds.EUOPLOCEPHALUS_THREAT.get();
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.EUOPLOCEPHALUS_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.EUOPLOCEPHALUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.EUOPLOCEPHALUS_HURT.get();
    }
}
