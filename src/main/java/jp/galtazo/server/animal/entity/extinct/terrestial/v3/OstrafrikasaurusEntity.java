/*
 * Gives an animal entity footstep sounds chosen by its render scale, with camera shake for large
 * ones, and a step spacing that grows with its speed.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v3;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class OstrafrikasaurusEntity extends JSAnimalBase {
    public OstrafrikasaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pPos, @NotNull BlockState pBlock) {
        // Only a scale strictly above 2 takes the big-step branch, which also passes the
        // growth-stage percentage to the camera shake; scale 2 or less plays the small step,
        // pitched 0.1 below the voice.
        if (this.getRenderScale() > 2) {
            this.playSound(JSSounds.BIG_STEP.get(), 4, this.getVoicePitch());
            this.shakeCamera(getModules().getGrowthStageModule().getPercentage(), true);
        } else {
            this.playSound(JSSounds.SMALL_STEP.get(), 4, this.getVoicePitch() - 0.1f);
        }
    }

    @Override
    protected float nextStep() {
        // Faster movement spaces steps further apart: speed 0.2 sets the next step 2.2 past the
        // current moveDist.
        return this.moveDist + 11 * this.getSpeed();
    }
}
