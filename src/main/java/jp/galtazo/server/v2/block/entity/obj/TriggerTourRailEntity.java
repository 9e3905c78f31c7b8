/*
 * Block entity for a tour rail trigger that keeps two integers, stopTicks and speed, and hands
 * itself to nearby FordExplorerEntity vehicles. An anonymous class_3913 exposes the two values at
 * indexes 0 and 1 to TriggerTourRailMenu. The setters keep the fields and that view in step, then
 * call method_5431. Both values are written and read under the same keys by method_11007,
 * method_11014 and method_16887. On each workTick outside a field_9236 level, every
 * FordExplorerEntity found in the box around the block that is not in pursuit receives this entity
 * through trigger.
 */
package jp.galtazo.server.v2.block.entity.obj;

import java.util.List;

import jp.galtazo.server.base.entity.obj.other.vehicle.FordExplorerEntity;
import jp.galtazo.server.base.entity.obj.other.vehicle.JSVehicleEntity;
import jp.galtazo.server.v1.block.entity.geo.machine.GenericMachineEntity;
import jp.galtazo.server.v2.block.JSV2Blocks;
import jp.galtazo.server.v2.block.entity.JSV2BlockEntities;
import jp.galtazo.server.v2.menu.obj.TriggerTourRailMenu;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TriggerTourRailEntity extends GenericMachineEntity implements class_3908 {
    /**
     * View over stopTicks and speed whose reads return the live field values rather than copies.
     */
    private final class_3913 data;
    private int stopTicks = 0;
    private int speed = 0;

    public TriggerTourRailEntity(class_2338 pPos, class_2680 pBlockState) {
        super(1, JSV2Blocks.TOUR_RAIL_TRIGGER.get(), JSV2BlockEntities.TRIGGER_TOUR_RAIL.get(), pPos, pBlockState);

        this.data = new class_3913() {
            // Index 0 is stopTicks and index 1 is speed; any other index reads 0.
            public int method_17390(int index) {
                if (index == 0) {
                    return stopTicks;
                } else if (index == 1) {
                    return speed;
                }
                return 0;
            }

            // Writes to indexes other than 0 and 1 are ignored.
            public void method_17391(int index, int value) {
                if (index == 0) {
                    stopTicks = value;
                }
                if (index == 1) {
                    speed = value;
                }
            }

            // Two slots, matching the indexes handled above.
            public int method_17389() {
                return 2;
            }
        };
    }

    @Override
    protected boolean hasItems() {
        return false;
    }

    @Override
    public class_3913 getContainerData() {
        return data;
    }

    @Override
    @NotNull
    public class_2561 method_5476() {
        return class_2561.method_43473();
    }

    @Override
    protected void method_11007(@NotNull class_2487 tag, class_7225.@NotNull class_7874 registries) {
        tag.method_10569("stopTicks", stopTicks);
        tag.method_10569("speed", speed);
    }

    @Override
    protected void method_11014(@NotNull class_2487 tag, class_7225.@NotNull class_7874 registries) {
        stopTicks = tag.method_10550("stopTicks");
        speed = tag.method_10550("speed");
    }

    @Nullable
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }


    @Override
    public @NotNull class_2487 method_16887(class_7225.class_7874 registries) {
        class_2487 tag = new class_2487();
        tag.method_10569("stopTicks", stopTicks);
        tag.method_10569("speed", speed);
        return tag;
    }

    @Override
    public void workTick(class_1937 level, GenericMachineEntity be, class_2680 state, class_2338 pos) {
        // Returns at once when field_9236 is set, so vehicles are triggered only in the other kind
        // of level.
        if (level.field_9236) return;
        // Searches for JSVehicleEntity in the box at this block's position, changed by method_1009
        // with only a y value of 2. The query runs on every workTick call.
        List<JSVehicleEntity> entities = level.method_18467(JSVehicleEntity.class, new class_238(be.method_11016()).method_1009(0, 2, 0));
        for (JSVehicleEntity entity : entities) {
            // Only FordExplorerEntity vehicles react; other JSVehicleEntity types in the box are
            // ignored.
            if (entity instanceof FordExplorerEntity) {
                FordExplorerEntity e = (FordExplorerEntity) entity;
                // Vehicles whose isInPursuit returns true are skipped, so while that flag holds, a
                // vehicle staying in range is not triggered again on later ticks.
                if (!e.isInPursuit()) {
                    e.trigger(this);
                }
            }
        }
    }

    /**
     * Sets the field directly and again through data index 1, then calls method_5431. For example,
     * setSpeed(3) leaves both speed and data.method_17390(1) at 3.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
        this.data.method_17391(1, speed);
        this.method_5431();
    }

    /**
     * Same sequence as setSpeed, but on index 0.
     */
    public void setStopTicks(int stopTicks) {
        this.stopTicks = stopTicks;
        this.data.method_17391(0, stopTicks);
        this.method_5431();
    }

    @Override
    public @Nullable class_1703 createMenu(int containerId, @NotNull class_1661 inventory, @NotNull class_1657 player) {
        // The menu gets the live data view, so values it writes through method_17391 land directly
        // in stopTicks and speed.
        return new TriggerTourRailMenu(containerId, inventory, this, data);
    }

    public int getStopTicks() {
        return stopTicks;
    }

    public int getSpeed() {
        return speed;
    }
}
