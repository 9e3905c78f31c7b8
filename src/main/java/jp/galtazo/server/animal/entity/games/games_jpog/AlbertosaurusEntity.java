/*
 * Medium-sized animal with a 30-length attack animation and a medium step sound that is silenced
 * while stalking. Its m_6059_ value grows linearly with m_6113_().
 */
package jp.galtazo.server.animal.entity.games.games_jpog;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class AlbertosaurusEntity extends JSAnimalBase {
    public AlbertosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength() {
        return 30;
    }

    protected void m_7355_(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        if (isStalking()) return;
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1.0F, this.m_6100_());
    }

    protected float m_6059_() {
        float speed = this.m_6113_();
        // The factor is 11.0 per unit of m_6113_(); for example, 0.2 gives f_19788_ + 2.2.
        return this.f_19788_ + 11.0F * speed;
    }
}
