/*
 * Configures one JSAmphibiousBase subtype: a fixed step sound, a speed-scaled value from m_6059_,
 * an attack animation length, three water-behaviour flags and four sound getters. It keeps no
 * fields of its own. m_7355_ never defers to the base class, so the step sound does not depend on
 * render scale.
 */
package jp.galtazo.server.animal.entity.jw.jw1;

import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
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

public class BaryonyxEntity extends JSAmphibiousBase {

    public BaryonyxEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking silences steps entirely; nothing else runs.
        if (this.isStalking()) return;
        // The same MEDIUM_STEP at volume 1.0 plays for every size, and the super method is never
        // called.
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1.0F, m_6100_());
    }

    @Override
    protected float m_6059_() {
        float speed = (float)this.m_6113_();
        // The multiplier is 4.5, so a speed of 0.2 adds 0.9 to f_19788_.
        return this.f_19788_ + 4.5F * speed;
    }

    @Override
    protected int attackAnimLength() {return 20;}

    /**
     * These three overrides set the base-class flags to false, true and false for usesAir,
     * shallowSwimming and sinkToBottom.
     */
    @Override
    protected boolean usesAir() {return false;}

    @Override
    public boolean shallowSwimming() {return true;}

    @Override
    protected boolean sinkToBottom() {return false;}

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        return JSAnimalSounds.BARYONYX_LIVING.get();
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.BARYONYX_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.BARYONYX_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource source) {
        return JSAnimalSounds.BARYONYX_HURT.get();
    }
}
