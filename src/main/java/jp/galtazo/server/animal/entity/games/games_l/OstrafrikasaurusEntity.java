/*
 * Defines one animal type on JSAnimalBase whose only overrides are step sound and step spacing.
 * Larger render scales get heavier steps with a camera shake.
 */
package jp.galtazo.server.animal.entity.games.games_l;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class OstrafrikasaurusEntity extends JSAnimalBase {
    public OstrafrikasaurusEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    protected void m_7355_(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        // Above render scale 2, BIG_STEP plays and shakeCamera gets the growth percentage. At 2 or
        // below, SMALL_STEP plays with m_6100_ lowered by 0.1. There is no isStalking check here.
        if(this.getRenderScale() > 2){
            this.m_5496_(JSSounds.BIG_STEP.get(), 1, this.m_6100_());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(),true);
        }
        else this.m_5496_(JSSounds.SMALL_STEP.get(), 1, this.m_6100_() - 0.1f);
    }

    @Override
    protected float m_6059_() {
        // Spacing is 11 per unit of m_6113_, so 0.3 gives f_19788_ + 3.3.
        float speed = (float) this.m_6113_();
        return this.f_19788_ + 11f * speed;
    }
}
