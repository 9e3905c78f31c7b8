/*
 * Large JSAnimalBase animal with eye closing, camera-shake settings, a value from m_274421_ that
 * follows growth once past the baby stage and heavy footsteps. Each footstep checks stalking, then
 * getRenderScale(), and only above scale 2 plays BIG_STEP and calls shakeCamera with its growth
 * percentage. All four of its sound getters return TYRANNOSAURUS_* entries from JSAnimalSounds.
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

public class MapusaurusEntity extends JSAnimalBase {

    public MapusaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean getEyesClosed() {
        // Static creatures and dead ones always report open eyes, before the time-based test runs.
        if (this.isStaticCreature) {
            return false;
        }

        if (this.isDead()) {
            return false;
        }

        // Closed whenever m_5803_() is true; otherwise for 5 of every 40 consecutive f_19797_
        // values, e.g. 40 to 44 closed, 45 to 79 open; a negative f_19797_ gives a remainder of 0
        // or below and also counts as closed.
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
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
        // Strictly above 2: at render scale 2 or below no step sound is played and no camera shake
        // happens.
        if (this.getRenderScale() > 2f) {
            this.m_5496_(JSSounds.BIG_STEP.get(), 1F, this.m_6100_());
            shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        }
    }

    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        // With m_6113_() at 0.5 this gives f_19788_ + 5.5.
        return f_19788_ + (11f * speed);
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        // The attack sound is the TYRANNOSAURUS entry; the hurt, death and idle getters below use
        // the same set.
        return JSAnimalSounds.TYRANNOSAURUS_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(@NotNull DamageSource damageSourceIn) {
        // The damage source is not used; every hit gives the same sound.
        return JSAnimalSounds.TYRANNOSAURUS_HURT.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.TYRANNOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        return JSAnimalSounds.TYRANNOSAURUS_LIVING.get();
    }
}
