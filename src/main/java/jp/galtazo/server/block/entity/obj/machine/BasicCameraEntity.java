/*
 * Holds two rotation angles, rotY and rotX, for a machine block and keeps saves and clients in
 * step with them. update stores new angles, marks the entity changed so the world saves it, and
 * asks the level to resend the block. That resend sends the packet from getUpdatePacket, whose
 * payload is getUpdateTag with both angles added. saveAdditional and loadAdditional use the same
 * two float keys. The machine holds no items, opens no menu, and its container data always reads
 * 0.
 */
package jp.galtazo.server.block.entity.obj.machine;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BasicCameraEntity extends GenericMachineEntity {
    private float rotY, rotX;
    /**
     * Reports three values to menu syncing, but get ignores the index and returns 0, and set
     * discards every write.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return 0;
        }

        @Override
        public void set(int index, int value) {

        }

        @Override
        public int getCount() {
            return 3;
        }
    };

    @Override
    protected boolean hasItems() {
        return false;
    }

    public BasicCameraEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        super(20, JSBlocks.SIMPLE_CAMERA.get(), JSBlockEntities.SIMPLE_CAMERA.get(), pos, state);
    }

    /**
     * getFloat returns 0.0 for a missing key, so a tag without these entries loads with both
     * angles at 0.
     */
    @Override
    protected void saveAdditional(@NotNull CompoundTag data, HolderLookup.@NotNull Provider provider) {
        data.putFloat("rotY", rotY);
        data.putFloat("rotX", rotX);
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag data, HolderLookup.@NotNull Provider provider) {
        this.rotX = data.getFloat("rotX");
        this.rotY = data.getFloat("rotY");
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Builds on the parent's update tag so its fields still reach the client, then adds the
        // two angles.
        CompoundTag ctag = super.getUpdateTag(registries);
        ctag.putFloat("rotY", this.rotY);
        ctag.putFloat("rotX", this.rotX);
        return ctag;
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        // create fills the packet from getUpdateTag, so clients receive the angles whenever the
        // block is resent.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public ContainerData getContainerData() {
        return this.data;
    }

    @Override
    public void workTick(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
        if (!level.isClientSide) {

        }
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int i, Inventory inventory, Player player) {
        return null;
    }

    /**
     * Takes ry before rx, so callers must pass the Y angle first.
     */
    public void update(float ry, float rx) {
        this.rotX = rx;
        this.rotY = ry;
        this.setChanged();
        // Flag 3 notifies neighbours and syncs clients, so the new angles reach clients through
        // getUpdatePacket straight away.
        level.sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), 3);
    }

    public float getRotY() {
        return rotY;
    }

    public float getRotX() {
        return rotX;
    }

    public ContainerData getData() {
        return data;
    }
}
