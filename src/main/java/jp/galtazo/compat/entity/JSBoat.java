/*
 * Abstract boat base that lets subclasses add synced entity data through jsDefineSynchedData. The
 * hook is called after the superclass definitions, with the same builder wrapped in JSSyncedData.
 */
package jp.galtazo.compat.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;

public abstract class JSBoat extends Boat {

    public JSBoat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        jsDefineSynchedData(new JSSyncedData(builder));
    }

    protected void jsDefineSynchedData(JSSyncedData data) {
    }
}
