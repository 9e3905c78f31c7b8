/*
 * Defines one animal type on JSAnimalBase with stateless overrides. Steps are silent while
 * stalking, step spacing scales with m_6113_, and the ambient sound depends on panic and flee
 * state rather than on an attack target. Death and hurt each return one fixed sound.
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

public class LambeosaurusEntity extends JSAnimalBase {
    public LambeosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    protected void m_7355_(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        // Stalking suppresses the step; otherwise MEDIUM_STEP goes to m_5496_ with 1 and m_6100_.
        if(isStalking()) return;
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1, this.m_6100_());
    }

    @Override
    protected float m_6059_() {
        float speed = (float) this.m_6113_();
        // 7 per unit of m_6113_: 0.3 gives f_19788_ + 2.1.
        return this.f_19788_ + 7f * speed;
    }

    @Override
    public @Nullable SoundEvent m_7515_() {
        // The alarm is chosen by isPanicking or the fleeTarget field read directly. An attack
        // target from m_5448_ alone leaves the living sound.
        if (!this.isPanicking() && fleeTarget == null) return JSAnimalSounds.PARASAUROLOPHUS_LIVING.get();
        return JSAnimalSounds.PARASAUROLOPHUS_ALARM.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.PARASAUROLOPHUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.PARASAUROLOPHUS_HURT.get();
    }
}
