/*
 * Abstract hanging-entity base that exposes synced-data definition and bounding-box calculation as
 * overridable hooks. Both constructors go straight to the superclass.
 */
package jp.galtazo.compat.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * HangingEntity 基底。サブクラスは {@code jsDefineSynchedData(JSSyncedData)} と
 * {@code jsCalculateBoundingBox()} を override する。
 */
public abstract class JSHangingEntity extends HangingEntity {

    public JSHangingEntity(EntityType<? extends HangingEntity> type, Level level) {
        super(type, level);
    }

    public JSHangingEntity(EntityType<? extends HangingEntity> type, Level level, BlockPos pos) {
        super(type, level, pos);
    }

    // ─── SynchedEntityData ──────────────────────────────────────

    @Override
    protected void m_8097_() {
        // No superclass call is made, so the only synced entries this class adds are the hook's,
        // and the default adds none.
        jsDefineSynchedData(new JSSyncedData(this.f_19804_));
    }

    protected void jsDefineSynchedData(JSSyncedData data) {
    }

    // ─── Bounding Box ───────────────────────────────────────────

    /**
     * jsCalculateBoundingBox が箱を返せばそれに合わせて位置と当たり判定を設定し、
     * null ならバニラの処理に任せる。
     */
    @Override
    protected void m_7087_() {
        // While f_31699_ is null the hook is skipped, so jsCalculateBoundingBox always receives a
        // non-null facing.
        if (this.f_31699_ != null) {
            AABB bb = jsCalculateBoundingBox(this.f_31698_, this.f_31699_);
            if (bb != null) {
                Vec3 center = bb.m_82399_();
                // Position is set from the box's center coordinates. For example, a box from
                // (0,0,0) to (1,2,0.125) gives (0.5,1,0.0625).
                this.m_20343_(center.f_82479_, center.f_82480_, center.f_82481_);
                this.m_20011_(bb);
                // Returning here skips the superclass calculation, so it cannot overwrite the
                // custom box.
                return;
            }
        }
        super.m_7087_();
    }

    protected AABB jsCalculateBoundingBox(BlockPos pos, Direction facing) {
        return null;
    }
}
