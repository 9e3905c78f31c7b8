/*
 * A machine block entity that holds no items and has two settings, stopTicks and speed. The two
 * values are exposed to TriggerTourRailMenu through a two-slot ContainerData, saved to the tag,
 * and sent to clients. On each server work tick it finds vehicles in a column through the block
 * and calls trigger on every FordExplorerEntity that is not in pursuit, passing itself.
 */
package jp.galtazo.server.block.entity.obj.fence;

import java.util.List;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.entity.obj.other.vehicle.FordExplorerEntity;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;
import jp.galtazo.server.menu.obj.TriggerTourRailMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TriggerTourRailEntity extends GenericMachineEntity implements MenuProvider {

    private final ContainerData data;

    private int stopTicks = 0, speed = 0;

    public TriggerTourRailEntity(BlockPos pPos, BlockState pBlockState) {
        super(1, JSBlocks.TOUR_RAIL_TRIGGER.get(), JSBlockEntities.TRIGGER_TOUR_RAIL.get(), pPos, pBlockState);

        // Slot 0 maps to stopTicks and slot 1 to speed. Other indices read 0 and ignore writes, so
        // menu syncing reads and writes the fields directly.
        data = new ContainerData() {
            @Override
            public int get(int index) {
                if (index == 0) {
                    return stopTicks;
                }
                else if (index == 1) {
                    return speed;
                }

                return 0;
            }

            @Override
            public void set(int index, int value) {
                if (index == 0) stopTicks = value;
                if (index == 1) speed = value;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
    }

    @Override
    protected boolean hasItems() {
        return false;
    }

    @Override
    public ContainerData getContainerData() {
        return data;
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.empty();
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        // These keys match loadAdditional and getUpdateTag, so the same loader reads both the save
        // and the client update.
        tag.putInt("stopTicks", stopTicks);
        tag.putInt("speed", speed);
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        // A missing key reads as 0, which is the fields' starting value.
        stopTicks = tag.getInt("stopTicks");
        speed = tag.getInt("speed");
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag carries only the two settings.
        CompoundTag tag = new CompoundTag();
        tag.putInt("stopTicks", stopTicks);
        tag.putInt("speed", speed);

        return tag;
    }

    @Override
    public void workTick(Level level, GenericMachineEntity blockEntity, BlockState state, BlockPos pos) {
        if (level.isClientSide) return;

        // The block's box is grown by 2 on Y only: for a block at y 64, it covers y 62 to 67 over
        // the same single-block x/z footprint.
        List<JSVehicleEntity> entities = level.getEntitiesOfClass(JSVehicleEntity.class, new AABB(blockEntity.getBlockPos()).inflate(0, 2, 0));

        for (JSVehicleEntity entity : entities) {
            // Other vehicle types, and explorers in pursuit, are ignored; a qualifying explorer is
            // triggered again on each work tick while it stays in the box.
            if (entity instanceof FordExplorerEntity e && !e.isInPursuit()) e.trigger(this);
        }
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        data.set(1, speed);
        // Marks the entity dirty so the new speed is saved.
        setChanged();
    }

    public void setStopTicks(int stopTicks) {
        this.stopTicks = stopTicks;
        data.set(0, stopTicks);
        setChanged();
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, @NotNull Inventory inventory, @NotNull Player player) {
        // The menu receives the live data object, so its slots read and write this entity's
        // fields.
        return new TriggerTourRailMenu(containerId, inventory, this, data);
    }

    public int getStopTicks() {
        return stopTicks;
    }

    public int getSpeed() {
        return speed;
    }
}
