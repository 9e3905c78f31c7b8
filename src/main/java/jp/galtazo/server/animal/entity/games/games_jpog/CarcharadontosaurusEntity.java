/*
 * Large animal whose footsteps and m_274421_ value depend on growth. m_274421_ rises with the
 * growth percentage once the animal is past BABY. The step handler plays a big or small step
 * depending on getRenderScale(). Big steps also call shakeCamera, with this class's shakeLength,
 * shakeAmount and shakeDistance overrides. Attack, hurt, death and living sounds are fixed
 * suppliers.
 */
package jp.galtazo.server.animal.entity.games.games_jpog;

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

public class CarcharadontosaurusEntity extends JSAnimalBase {
    public CarcharadontosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    protected int attackAnimLength() {
        return 30;
    }

    @Override
    public int shakeLength() {
        return 12;
    }

    @Override
    public float shakeAmount() {
        return 0.9F;
    }

    @Override
    public float shakeDistance() {
        return 60;
    }

    @Override
    public float m_274421_() {
        // Stages other than BABY get Mth.m_14179_ of the growth percentage with bounds 1 and 2;
        // BABY always returns 1.
        if (this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            return Mth.m_14179_(this.getModules().getGrowthStageModule().getPercentage(), 1, 2);
        }
        return 1;
    }

    protected void m_7355_(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        if (isStalking()) return;
        // Only when the render scale exceeds 2 does it play BIG_STEP and shake the camera, passing
        // the growth percentage and true. A scale of exactly 2 or less plays SMALL_STEP at a pitch
        // 0.1 below m_6100_().
        if (getRenderScale() > 2) {
            this.m_5496_(JSSounds.BIG_STEP.get(), 1.0F, this.m_6100_());
            shakeCamera(getModules().getGrowthStageModule().getPercentage(), true);
        } else {
            this.m_5496_(JSSounds.SMALL_STEP.get(), 1.0F, this.m_6100_() - 0.1F);
        }
    }

    protected float m_6059_() {
        float speed = this.m_6113_();
        // The factor is 11.0; for example, an m_6113_() of 0.3 adds 3.3 to f_19788_.
        return this.f_19788_ + 11.0F * speed;
    }

    @Nullable
    @Override
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.CARCHARODONTOSAURUS_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.CARCHARODONTOSAURUS_HURT.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.CARCHARODONTOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        return JSAnimalSounds.CARCHARODONTOSAURUS_LIVING.get();
    }
}
