/*
 * Defines one animal type on JSAnimalBase through overrides that hold no state. It gives step
 * sounds that are silent while stalking, step spacing that scales with m_6113_, and a choice
 * between living and alarm sounds based on two targets. Death and hurt each return one fixed
 * MAIASAURA sound.
 */
package jp.galtazo.server.animal.entity.games.games_jwe;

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

public class MaiasauraEntity extends JSAnimalBase {
    public MaiasauraEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    protected void m_7355_(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        // While isStalking is true no step sound plays; otherwise MEDIUM_STEP goes to m_5496_ with
        // 1 and the current m_6100_ value.
        if(isStalking()) return;
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1, this.m_6100_());
    }

    @Override
    protected float m_6059_() {
        // Spacing is 7 per unit of m_6113_, so 0.3 gives f_19788_ + 2.1.
        float speed = (float) this.m_6113_();
        return this.f_19788_ + 7f * speed;
    }

    @Override
    public @Nullable SoundEvent m_7515_() {
        // The alarm plays when either m_5448_ or getFleeTarget is non-null; only when both are
        // null does the living sound play.
        if (m_5448_() == null && this.getFleeTarget() == null) return JSAnimalSounds.MAIASAURA_LIVING.get();
        return JSAnimalSounds.MAIASAURA_ALARM.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.MAIASAURA_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.MAIASAURA_HURT.get();
    }
}
