/*
 * Defines one large animal type on JSAnimalBase through stateless overrides. Steps above render
 * scale 2 play a giant step and shake the camera, using the shake settings declared here. Step
 * spacing scales with m_6113_, and m_274421_ follows growth for any stage but baby. Eyes blink on
 * a tick cycle, and every sound returned is fixed, so no target or flee state changes the ambient
 * sound.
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

public class BrachiosaurusEntity extends JSAnimalBase {
    public BrachiosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    protected int attackAnimLength() {
        // At 40 this is the longest attack animation of these animals, twice HerrerasaurusEntity's
        // 20.
        return 40;
    }

    @Override
    public float m_274421_() {
        // Non-baby stages pass the growth percentage with 1f and 3 to Mth.m_14179_; a baby returns
        // 1f whatever its percentage.
        if(this.getModules().getGrowthStageModule().getGrowthStage()!= AnimalGrowthStage.BABY)
            return Mth.m_14179_(this.getModules().getGrowthStageModule().getPercentage(),1f,3);
        return 1f;
    }

    @Override
    public boolean getEyesClosed() {
        if(isStaticCreature) return false;
        if(this.isDead())return false;
        // Sleep closes the eyes; awake, f_19797_ % 40 <= 4 is true for 5 of each 40 counts.
        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    public int shakeLength() {
        return 7;
    }

    @Override
    public float shakeAmount() {
        // These shake values, 1.1f and 90f, are the largest here; AlamosaurusEntity uses 0.9f and
        // 80f with the same length 7.
        return 1.1f;
    }

    @Override
    public float shakeDistance() {
        return 90f;
    }

    @Override
    protected void m_7355_(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        if(isStalking()) return;

        // A render scale of 2 or less falls back to the inherited step sound, and isStalking above
        // has already returned before either branch.
        if(this.getRenderScale() > 2){
            this.m_5496_(JSSounds.GIANT_STEP.get(), 1, this.m_6100_());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(),true);
        }
        else super.m_7355_(blockPos, blockState);
    }

    @Override
    protected float m_6059_() {
        float speed = (float) this.m_6113_();
        // 9 per unit of m_6113_: 0.3 gives f_19788_ + 2.7.
        return this.f_19788_ + 9f * speed;
    }

    @Override
    public @Nullable SoundEvent m_7515_() {
        // The living sound plays even with a target or flee target set.
        return JSAnimalSounds.BRACHIOSAURUS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.BRACHIOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.BRACHIOSAURUS_HURT.get();
    }
}
