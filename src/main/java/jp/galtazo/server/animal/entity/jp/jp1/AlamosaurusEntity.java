/*
 * Defines one large animal type on JSAnimalBase using stateless overrides. Its step handling
 * switches to a giant step with camera shake once the render scale passes 2, using the shake
 * settings declared here. Step spacing scales with m_6113_, and eyes blink on a tick cycle.
 * m_274421_ grows with the growth percentage for every stage except baby, and the ambient sound
 * switches to an alarm when any target is set.
 */
package jp.galtazo.server.animal.entity.jp.jp1;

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

public class AlamosaurusEntity extends JSAnimalBase {
    public AlamosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }

    /**
     * Shake settings here are 7, 0.9f and 80f, smaller in amount and distance than
     * BrachiosaurusEntity's 1.1f and 90f.
     */
    @Override
    public int shakeLength() {
        return 7;
    }

    @Override
    public float shakeAmount() {
        return 0.9f;
    }

    @Override
    public float shakeDistance() {
        return 80f;
    }

    @Override
    protected void m_7355_(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        // Stalking silences every step, including the super path below.
        if(isStalking()) return;

        // At render scale 2 or below the inherited step behaviour runs unchanged; only larger
        // scales play GIANT_STEP and call shakeCamera with the growth percentage.
        if(this.getRenderScale() > 2){
            this.m_5496_(JSSounds.GIANT_STEP.get(), 1, this.m_6100_());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(),true);
        }
        else super.m_7355_(blockPos, blockState);
    }

    @Override
    public boolean getEyesClosed() {
        if(isStaticCreature) return false;
        if(this.isDead())return false;
        // Sleeping (m_5803_) closes the eyes; awake, f_19797_ % 40 <= 4 holds for 5 of every 40
        // counts, giving a periodic blink.
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    protected float m_6059_() {
        float speed = (float) this.m_6113_();
        // Spacing is 9 per unit of m_6113_, so 0.3 gives f_19788_ + 2.7.
        return this.f_19788_ + 9f * speed;
    }

    @Override
    public float m_274421_() {
        // Any stage other than BABY passes the growth percentage with 1f and 3 to Mth.m_14179_;
        // babies stay at exactly 1f.
        if(this.getModules().getGrowthStageModule().getGrowthStage()!= AnimalGrowthStage.BABY)
            return Mth.m_14179_(this.getModules().getGrowthStageModule().getPercentage(),1f,3);
        return 1f;
    }

    @Override
    public @Nullable SoundEvent m_7515_() {
        // Alarm when m_5448_ or getFleeTarget is non-null, living sound only when both are null.
        if (m_5448_() == null && this.getFleeTarget() == null) return JSAnimalSounds.ALOMOSAURUS_LIVING.get();
        return JSAnimalSounds.ALAMOSAURUS_ALARM.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.ALAMOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.ALOMOSAURUS_HURT.get();
    }
}
