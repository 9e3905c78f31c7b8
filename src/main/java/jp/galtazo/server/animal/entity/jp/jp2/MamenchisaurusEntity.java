/*
 * Large JSAnimalBase animal with camera-shake settings, a value from m_274421_ that follows growth
 * once past the baby stage, medium footsteps and MAMENCHISAURUS sounds. Unlike the animals here
 * that use BIG_STEP, its footstep plays MEDIUM_STEP at every render scale and never calls
 * shakeCamera. The idle sound switches to an alarm whenever it has a target or a flee target.
 */
package jp.galtazo.server.animal.entity.jp.jp2;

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

public class MamenchisaurusEntity extends JSAnimalBase {

    public MamenchisaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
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
        if (this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            // Babies get a flat 1; later stages pass the growth percentage with bounds 1 and 2 to
            // Mth.m_14179_.
            return (Mth.m_14179_(this.getModules().getGrowthStageModule().getPercentage(), 1, 2));
        } else {
            return 1f;
        }
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        if (this.isStalking()) {
            return;
        }
        // Apart from stalking there is no condition, so animals of every size play MEDIUM_STEP.
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1F, this.m_6100_());
    }

    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        // With m_6113_() at 0.5 this gives f_19788_ + 5.5, and at 1.0 it gives f_19788_ + 11.
        return f_19788_ + (11f * speed);
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSourceIn) {
        // The damage source is ignored, so every hit plays the same hurt sound.
        return JSAnimalSounds.MAMENCHISAURUS_HURT.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.MAMENCHISAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        // ALARM as soon as either m_5448_() or the flee target is non-null; LIVING only when both
        // are null.
        if (this.m_5448_() == null && this.getFleeTarget() == null) {
            return JSAnimalSounds.MAMENCHISAURUS_LIVING.get();
        } else {
            return JSAnimalSounds.MAMENCHISAURUS_ALARM.get();
        }
    }
}
