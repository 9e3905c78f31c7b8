/*
 * Runs a machine block that relays power from an upstream source found through JSPowerManager and
 * registers itself with that manager as a sub-source. On the server, each work tick counts down
 * the on and off delays, rechecks whether upstream power is present, sends a block update to
 * clients when that flag flips, and passes itself to JSPowerManager.update. The client side only
 * starts or stops a looping sound keyed by machineId. An upstream position read from NBT stays in
 * subPos until the manager can resolve it into subSource.
 */
package jp.galtazo.server.block.entity.obj.machine;

import java.util.UUID;

import jp.galtazo.client.sound.SoundRelayer;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.block.obj.FumaroleBlock;
import jp.galtazo.server.block.obj.VolcanicMagmaBlock;
import jp.galtazo.server.generic.power.JSPowerManager;
import jp.galtazo.server.generic.power.JSPowerSource;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MagmaBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SubstationEntity extends GenericMachineEntity implements JSPowerSource {

    private boolean initialized = false;

    private boolean enabled;

    /**
     * Cached result of checkPower, sent to clients in the update tag and combined with enabled in
     * isPowering.
     */
    private boolean hasPower = false;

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

    public UUID machineId;

    public Direction direction;

    /**
     * Resolved upstream source. Each check fetches it again by its position, so a source that has
     * vanished or stopped powering is dropped.
     */
    private JSPowerManager.PowerData subSource;

    /**
     * Upstream position loaded from NBT and not yet resolved. It is cleared once it resolves or
     * after the fourth failed lookup.
     */
    private BlockPos subPos;

    private boolean registered;

    /**
     * attempts counts failed lookups of subPos. Each delay drops by one per server tick and stops
     * at zero, and a nonzero turnOffDelay keeps power reported as present.
     */
    private int attempts, turnOnDelay, turnOffDelay;

    private double distanceFromMain;

    public SubstationEntity(BlockPos pos, BlockState state) {
        super(20, JSBlocks.SUBSTATION.get(), JSBlockEntities.SUBSTATION.get(), pos, state);
        // Facing is read once from the block state at construction, so the state must carry
        // HORIZONTAL_FACING.
        this.direction = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
    }

    @Override
    public void clearRemoved() {
        super.clearRemoved();
        // Registration with the power manager happens only on the server, each time the entity is
        // added back to a level.
        if (level instanceof ServerLevel serverLevel) {
            JSPowerManager.registerPowerSource(serverLevel, this);
        }
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putBoolean("enabled", this.enabled);
        if (this.machineId != null) {
            tag.putUUID("MachineId", this.machineId);
        }
        tag.putBoolean("hasPower", this.hasPower);
        tag.putInt("turnOffDelay", this.turnOffDelay);
        tag.putInt("turnOnDelay", this.turnOnDelay);
        // The live source's position is written first. A pending subPos is written otherwise, so
        // an unresolved link survives a save.
        if (this.subSource != null) {
            JSUtils.saveBlockPosToNBT(tag, "subSource", this.subSource.pos());
        } else if (this.subPos != null) {
            JSUtils.saveBlockPosToNBT(tag, "subSource", this.subPos);
        }
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(tag, registries);

        this.enabled = tag.getBoolean("enabled");
        if (tag.hasUUID("MachineId")) {
            this.machineId = tag.getUUID("MachineId");
        }
        this.hasPower = tag.getBoolean("hasPower");
        this.turnOffDelay = tag.getInt("turnOffDelay");
        this.turnOnDelay = tag.getInt("turnOnDelay");
        // The position is stored as separate components, so the x key decides whether a pending
        // link exists. Resolving it waits for checkPower.
        if (tag.contains("subSource.x")) {
            this.subPos = JSUtils.loadBlockPosFromNBT(tag, "subSource");
        }
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        tag.putBoolean("enabled", this.enabled);
        if (this.machineId != null) {
            tag.putUUID("MachineId", this.machineId);
        }
        tag.putBoolean("hasPower", this.hasPower);
        return tag;
    }

    @Override
    public ContainerData getContainerData() {
        return this.data;
    }

    @Override
    public void workTick(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
        if (be instanceof SubstationEntity substation) {
            if (level.isClientSide) {
                // The client cannot key a sound loop until the server-made machineId has arrived
                // in an update tag.
                if (substation.machineId == null) {
                    return;
                }
                if (substation.isEnabled()) {
                    SoundRelayer.playBlockLoop(substation.machineId, pos, JSSounds.GEOTHERMAL_GENERATOR.get());
                } else SoundRelayer.stopBlockLoop(substation.machineId);
                return;
            }
            if (turnOnDelay > 0) turnOnDelay--;
            if (turnOffDelay > 0) turnOffDelay--;
            if (level.getGameTime() % 10 != 0) {
                boolean power = checkPower();
                // A block update goes out only when the flag changes, not on every check.
                if (hasPower != power) {
                    this.hasPower = power;
                    this.forceUpdate();
                }
                // The id is created lazily on the server and reaches clients with the next update
                // tag.
                if (this.machineId == null) this.machineId = UUID.randomUUID();
                JSPowerManager.update((ServerLevel) level, this);
            }
        }
    }


    /**
     * Decides whether upstream power is available. A running turnOffDelay forces true. A pending
     * subPos is looked up: a hit moves it into subSource and returns false this time. Each miss
     * raises attempts and returns true until the fourth miss clears subPos, so misses one to three
     * return true and the fourth returns false. Otherwise an existing subSource gives true only if
     * the manager still finds it and it is powering, and it is dropped if not. With no source, a
     * new one is requested for this position and false is returned.
     */
    private boolean checkPower() {
        if (turnOffDelay != 0) return true;
        if (subPos != null) {
            JSPowerManager.PowerData source = JSPowerManager.getPowerSource((ServerLevel) level, subPos);
            if (source != null) {
                subSource = source;
                subPos = null;
            } else {
                if (++attempts >= 4) {
                    subPos = null;
                }
            }
            return subPos != null;
        }
        if (subSource != null) {
            JSPowerManager.PowerData source = JSPowerManager.getPowerSource((ServerLevel) level, subSource.pos());
            if (source != null) {
                if (source.isPowering())
                    return true;
            }
            subSource = null;
        } else {
            subSource = JSPowerManager.requestSubPowerForPos((ServerLevel) level, this.getBlockPos());
        }
        return false;
    }

    private boolean isStateSupported(BlockState state) {
        Block block = state.getBlock();
        return block instanceof MagmaBlock || block instanceof VolcanicMagmaBlock || block instanceof FumaroleBlock;
    }

    @Override
    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    /**
     * Position of the upstream source, or null while none is linked.
     */
    @Override
    public BlockPos getActualPosition() {
        if (this.subSource != null) return this.subSource.pos();
        return null;
    }

    /**
     * Resends the unchanged state with UPDATE_ALL, which makes the level request getUpdatePacket
     * and so the update tag.
     */
    public void forceUpdate() {
        level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int i, Inventory inventory, Player player) {
        return null;
    }

    @Override
    public int powerCapacity() {
        return 150;
    }

    @Override
    public double powerRange() {
        return 25;
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isHasPower() {
        return hasPower;
    }

    public void setHasPower(boolean hasPower) {
        this.hasPower = hasPower;
    }

    /**
     * Counts as a power source only when switched on and fed from upstream.
     */
    @Override
    public boolean isPowering() {
        return this.isEnabled() && this.hasPower;
    }

    public JSPowerManager.PowerData getSubSource() {
        return subSource;
    }

    public void setSubSource(JSPowerManager.PowerData subSource) {
        this.subSource = subSource;
    }

    /**
     * Machines drawing from this sub-source get its own position, while getActualPosition gives
     * the upstream one.
     */
    @Override
    public @Nullable BlockPos getSubSourcePosition() {
        return this.getBlockPos();
    }

    @Override
    public boolean isSubSource() {
        return true;
    }

    public double getDistanceFromMain() {
        return distanceFromMain;
    }

    public void setDistanceFromMain(double distanceFromMain) {
        this.distanceFromMain = distanceFromMain;
    }
}
