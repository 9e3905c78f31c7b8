/*
 * Abstract projectile base whose synced data comes only from the jsDefineSynchedData hook. The
 * hook receives the entity's f_19804_ wrapped in JSSyncedData, and no superclass definition is
 * called.
 */
package jp.galtazo.compat.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Projectile 基底。
 */
public abstract class JSProjectile extends Projectile {

    public JSProjectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        jsDefineSynchedData(new JSSyncedData(this.f_19804_));
    }

    protected void jsDefineSynchedData(JSSyncedData data) {
    }
}
