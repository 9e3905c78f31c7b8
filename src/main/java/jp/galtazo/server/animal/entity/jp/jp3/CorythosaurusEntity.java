/*
 * Specializes JSAnimalBase with the same attack-animation and shake constants, growth-based
 * m_274421_ and stalk-aware step hook as CeratosaurusEntity. It does not override getAttackSound,
 * so the attack sound comes from JSAnimalBase. Its m_7515_ sound changes whenever the animal has a
 * target or something to flee from.
 */
package jp.galtazo.server.animal.entity.jp.jp3;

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

public class CorythosaurusEntity extends JSAnimalBase {

    public CorythosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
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
        // Returns 1 for a baby. Otherwise it returns Mth.m_14179_ of the growth percentage with
        // bounds 1 and 2.
        return getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY ? Mth.m_14179_(getModules().getGrowthStageModule().getPercentage(),1,2) : 1;
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking suppresses the MEDIUM_STEP sound entirely.
        if (isStalking()) {
            return;
        }
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1.0F, this.m_6100_());
    }

    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        // Uses factor 11. An m_6113_ of 0.3 gives f_19788_ plus 3.3.
        return this.f_19788_ + 11.0f * speed;
    }

    @Override
    public @Nullable SoundEvent m_7975_(DamageSource damageSource) {
        // Returns the same hurt sound whatever the damage source.
        return JSAnimalSounds.CORYTHOSAURUS_HURT.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.CORYTHOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7515_() {
        // Picks CORYTHOSAURUS_ALARM when either m_5448_() or getFleeTarget() is non-null.
        // CORYTHOSAURUS_LIVING is used only when both are null.
        return (this.m_5448_() != null || this.getFleeTarget() != null) ? JSAnimalSounds.CORYTHOSAURUS_ALARM.get() : JSAnimalSounds.CORYTHOSAURUS_LIVING.get();
    }

}
