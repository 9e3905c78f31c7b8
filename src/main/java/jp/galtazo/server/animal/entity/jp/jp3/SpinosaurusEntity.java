/*
 * Specializes JSAmphibiousBase with three water-behaviour flags fixed at false, attack and shake
 * constants, growth-dependent m_274421_ and Spinosaurus sounds. Its step hook chooses a sound by
 * render scale. Above a render scale of 2 each step plays BIG_STEP and calls shakeCamera with the
 * growth percentage. Otherwise it plays SMALL_STEP at a lowered m_6100_ value.
 */
package jp.galtazo.server.animal.entity.jp.jp3;

import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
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

public class SpinosaurusEntity extends JSAmphibiousBase {

    public SpinosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * These three flags return false at every growth stage and in every state.
     */
    @Override protected boolean sinkToBottom() { return false; }
    @Override protected boolean usesAir() { return false; }
    @Override public boolean shallowSwimming() { return false; }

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
        // Babies get 1. Later stages get Mth.m_14179_ of the growth percentage with bounds 1 and
        // 2.
        return getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY ? Mth.m_14179_(getModules().getGrowthStageModule().getPercentage(),1,2) : 1;
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking skips both the step sound and the camera shake.
        if (isStalking()) {
            return;
        }
        // The test is strictly greater than 2, so a render scale of exactly 2 takes the SMALL_STEP
        // branch and never shakes the camera.
        if (this.getRenderScale() > 2) {
            this.m_5496_(JSSounds.BIG_STEP.get(), 1.0F, this.m_6100_());
            shakeCamera(getModules().getGrowthStageModule().getPercentage(),true);
        } else {
            // The m_6100_ value is lowered by 0.1f, so 1.0 becomes 0.9.
            this.m_5496_(JSSounds.SMALL_STEP.get(), 1.0F, this.m_6100_() - 0.1f);
        }
    }

    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        // Factor 11, for example an m_6113_ of 0.25 adds 2.75.
        return this.f_19788_ + 11.0f * speed;
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.SPINOSAURUS_ATTACK.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(DamageSource damageSource) {
        // The damage source is not consulted.
        return JSAnimalSounds.SPINOSAURUS_HURT.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.SPINOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7515_() {
        return JSAnimalSounds.SPINOSAURUS_LIVING.get();
    }

}
