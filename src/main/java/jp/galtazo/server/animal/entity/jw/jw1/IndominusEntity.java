/*
 * Configures one JSAnimalBase subtype with shake values, growth-scaled m_274421_, a fixed render
 * alpha, speed-scaled m_6059_ and sounds; it stores no fields. m_7355_ splits on getRenderScale()
 * above 2.0: large animals play BIG_STEP and shake the camera by growth percentage, smaller ones
 * play SMALL_STEP. The else branch never calls the base method.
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

public class IndominusEntity extends JSAnimalBase {

    public IndominusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength() {return 30;}

    @Override
    public int shakeLength() {return 12;}

    @Override
    public float shakeAmount() {return 0.9F;}

    @Override
    public float shakeDistance() {return 60.0F;}

    @Override
    public float m_274421_() {
        // Babies stay at 1.0; other stages pass growth percentage with bounds 1 and 2 to
        // Mth.m_14179_.
        if (getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            return Mth.m_14179_(getModules().getGrowthStageModule().getPercentage(), 1, 2);
        } else return 1.0F;
    }

    /**
     * Not an override; always returns 1.0 regardless of state.
     */
    public float getRenderAlpha() {return 1.0F;}

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Returning here skips both step sounds and the camera shake.
        if (this.isStalking()) return;
        if (getRenderScale() > 2.0F) {
            m_5496_(JSSounds.BIG_STEP.get(), 1.0F, m_6100_());
            this.shakeCamera(getModules().getGrowthStageModule().getPercentage(), true);
        } else {
            // Smaller animals get SMALL_STEP at the m_6100_() pitch lowered by 0.1, with no shake.
            m_5496_(JSSounds.SMALL_STEP.get(), 1.0F, m_6100_() - 0.1F);
        }
    }

    @Override
    protected float m_6059_() {
        float speed = (float)this.m_6113_();
        // A speed of 0.2 adds 2.2 to f_19788_.
        return this.f_19788_ + 11.0F * speed;
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.INDOMINUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource source) {
        return JSAnimalSounds.INDOMINUS_HURT.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.INDOMINUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        return JSAnimalSounds.INDOMINUS_LIVING.get();
    }
}
