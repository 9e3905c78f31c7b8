/*
 * Configures one JSAnimalBase subtype through overrides; it keeps no fields, so every varying
 * result comes from state held by the base class. getEyesClosed and m_274421_ read flags and the
 * growth-stage module. m_7355_ compares getRenderScale() with 2.0 to choose between BIG_STEP with
 * camera shake and the base behaviour.
 */
package jp.galtazo.server.animal.entity.jw.jw1;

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

public class ApatosaurusEntity extends JSAnimalBase {

    public ApatosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean getEyesClosed() {
        // Static and dead creatures report open eyes before either later check can close them.
        if (isStaticCreature) return false;
        if (isDead()) return false;
        // Closed whenever m_5803_() is true, otherwise for 5 of every 40 values of f_19797_: 41
        // leaves 1 and closes, 45 leaves 5 and stays open.
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    public int shakeLength() {return 10;}

    @Override
    public float shakeAmount() {return 1.0F;}

    @Override
    public float shakeDistance() {return 60.0F;}

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking returns before the super call as well, so neither sound nor shake happens.
        if (this.isStalking()) return;
        // Only a scale strictly above 2.0 takes this branch, with shake strength equal to the
        // growth percentage; exactly 2.0 falls to the base method.
        if (getRenderScale() > 2.0F) {
            m_5496_(JSSounds.BIG_STEP.get(), 1.0F, m_6100_());
            this.shakeCamera(getModules().getGrowthStageModule().getPercentage(), true);
        } else {
            super.m_7355_(pos, state);
        }
    }

    @Override
    protected float m_6059_() {
        float speed = (float)this.m_6113_();
        // A speed of 0.2 adds 2.2 to f_19788_.
        return this.f_19788_ + 11.0F * speed;
    }

    @Override
    public float m_274421_() {
        // Babies get a fixed 1.0; any other stage passes its growth percentage with bounds 1 and 2
        // to Mth.m_14179_.
        if (getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            return Mth.m_14179_(getModules().getGrowthStageModule().getPercentage(), 1, 2);
        } else return 1.0F;
    }

    @Override
    protected int attackAnimLength() {return 30;}

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        return JSAnimalSounds.APATOSAURUS_LIVING.get();
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.APATOSAURUS_TAIL_STRIKE.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.APATOSAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource source) {
        return JSAnimalSounds.APATOSAURUS_HURT.get();
    }
}
