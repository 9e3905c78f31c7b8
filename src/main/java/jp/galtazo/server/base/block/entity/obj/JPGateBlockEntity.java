/*
 * Runs a gate whose server side counts ticks through opening and closing, opens itself when a
 * qualifying vehicle comes within 26 blocks, and closes again once none remains, but only if a
 * vehicle opened it. toggleOpen() starts a swing only from a settled state. tick() advances the
 * counters and settled flags, and getUpdateTag() carries them to the client, where tick() calls
 * animate() to pick one of four animations. A static map shared by every instance links extra
 * positions to their gate's position, and each gate saves and reloads its own entries.
 */
package jp.galtazo.server.base.block.entity.obj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.galtazo.server.base.animal.animals.JSAnimations;
import jp.galtazo.server.base.block.entity.JSBlockEntities;
import jp.galtazo.server.base.entity.obj.other.vehicle.JSVehicleEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JPGateBlockEntity extends BlockEntity {
    /**
     * Ticks since the gate began opening; it counts from 0 up to 71, where the gate is fully open.
     */
    private int openTicks = 0;
    /**
     * Ticks since the gate began closing, capped at 81; starting at 55 means a new gate spends 26
     * ticks finishing its close count.
     */
    private int closeTicks = 55;
    /**
     * Ticks left before the next vehicle scan; the value 0 makes the first server tick scan at
     * once.
     */
    private int checkCooldown = 0;
    /**
     * Marks a gate opened by a vehicle scan; only such gates close automatically, so a
     * player-opened gate stays open when no car is near.
     */
    private boolean openedByCar = false;
    public boolean isOpen = false;
    /**
     * Becomes true only once openTicks reaches 71; toggleOpen() acts only when this flag or
     * isActuallyClosed is set.
     */
    private boolean isActuallyOpen = false;
    private boolean isActuallyClosed = true;

    /**
     * Shared by all instances: it maps each extra position to the main position of the gate that
     * owns it.
     */
    private static final HashMap<BlockPos, BlockPos> BLOCK_POS_BLOCK_ENTITY = new HashMap<>();

    private final BlockPos mainPos;

    public JPGateBlockEntity(BlockPos pos, BlockState state) {
        super((BlockEntityType<?>) JSBlockEntities.JP_GATE.get(), pos, state);
        this.mainPos = pos;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, JPGateBlockEntity blockEntity) {
        if (level.isClientSide) {
            //兩種狀態會寫到客戶端
            blockEntity.animate();
        } else {
            if (blockEntity.isOpen) {
                //開門

                if (blockEntity.openTicks < 71) {
                    blockEntity.openTicks++;
                }
                if (blockEntity.openTicks >= 71) {
                    blockEntity.isActuallyOpen = true;
                }
            } else {
                //關門
                if (blockEntity.closeTicks < 81) {
                    blockEntity.closeTicks++;
                }
                if (blockEntity.closeTicks >= 81) {
                    blockEntity.isActuallyClosed = true;
                }
            }

            // The post-decrement compares the old value, so after a reset to 20 the next 20 ticks
            // (old values 20 down to 1) skip, and the scan fires on the 21st.
            if (blockEntity.checkCooldown-- <= 0) {
                JSVehicleEntity nearestVehicle = findNearestVehicle(level, blockEntity.getMainPos(), 26.0);

                if (nearestVehicle != null) {
                    // 有車輛在附近，打開門
                    if (!blockEntity.isOpen) {
                        blockEntity.toggleOpen(null); // 不需要玩家參數
                        // toggleOpen() does nothing while the gate is mid-close, so isOpen is read
                        // back rather than assumed true; only a real open marks the gate as
                        // car-opened.
                        blockEntity.openedByCar = blockEntity.isOpen;
                    }
                } else {
                    // 沒有車輛在附近
                    if (blockEntity.openedByCar && blockEntity.isOpen) {
                        // 只有當門是被車輛打開的時候才會關閉
                        blockEntity.toggleOpen(null); // 不需要玩家參數
                        // If the gate is still mid-open, the toggle is ignored, isOpen stays true
                        // and openedByCar is kept, so the close is retried on the next scan.
                        if (!blockEntity.isOpen)
                            blockEntity.openedByCar = false;
                    }
                }

                blockEntity.checkCooldown = 20; // 設置為20tick，即1秒
            }

            blockEntity.setChanged();
            // While either counter is below its end value, an update goes out each tick, keeping
            // the client's counters in step for animate().
            if (blockEntity.closeTicks < 81 || blockEntity.openTicks < 71) {
                level.sendBlockUpdated(blockEntity.mainPos, blockEntity.getBlockState(), blockEntity.getBlockState(), 3);
            }
        }
    }

    @Nullable
    private static JSVehicleEntity findNearestVehicle(Level level, BlockPos mainPos, double maxRadius) {
        // 如果在客戶端，直接返回 null，我們不希望在客戶端執行這個方法
        if (level.isClientSide)
            return null;

        Vec3 centerPos = Vec3.atCenterOf(mainPos);
        AABB box = new AABB(centerPos, centerPos).inflate(maxRadius);
        // The query covers a cube of half-side maxRadius around the block centre and keeps only
        // vehicles whose canTriggerNearbyDoors holds.
        List<JSVehicleEntity> vehicles = level.getEntitiesOfClass(JSVehicleEntity.class, box, JSVehicleEntity::canTriggerNearbyDoors);
        if (vehicles.isEmpty())
            return null;

        double nearestDistanceSq = Double.MAX_VALUE;
        JSVehicleEntity nearestVehicle = null;
        for (JSVehicleEntity vehicle : vehicles) {
            double distanceSq = vehicle.distanceToSqr(centerPos.x, centerPos.y, centerPos.z);
            // The squared-distance test trims the cube to a sphere: with maxRadius 26, a vehicle
            // at squared distance 700 is dropped because 700 > 676.
            if (distanceSq <= maxRadius * maxRadius && distanceSq < nearestDistanceSq) {
                nearestDistanceSq = distanceSq;
                nearestVehicle = vehicle;
            }
        }

        return nearestVehicle;
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag compound, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(compound, registries);
        compound.putInt("openTicks", this.openTicks);
        compound.putInt("closeTicks", this.closeTicks);
        compound.putBoolean("isOpen", this.isOpen);
        compound.putBoolean("isActuallyOpen", this.isActuallyOpen);
        compound.putBoolean("isActuallyClosed", this.isActuallyClosed);
        compound.putBoolean("openedByCar", this.openedByCar);
        // 儲存 BLOCK_POS_BLOCK_ENTITY 中的資料
        List<BlockPos> childPositions = BLOCK_POS_BLOCK_ENTITY.entrySet().stream()
                .filter(entry -> entry.getValue().equals(this.mainPos))
                .map(Map.Entry::getKey)
                .toList();

        compound.putInt("childCount", childPositions.size());

        for (int i = 0; i < childPositions.size(); i++) {
            BlockPos childPos = childPositions.get(i);
            compound.putInt("cX" + i, childPos.getX());
            compound.putInt("cY" + i, childPos.getY());
            compound.putInt("cZ" + i, childPos.getZ());
        }

    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag compound, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(compound, registries);
        this.openTicks = compound.getInt("openTicks");
        // A tag without closeTicks gives 16, while the other missing fields read as 0 or false.
        this.closeTicks = compound.contains("closeTicks") ? compound.getInt("closeTicks") : 16;
        this.isOpen = compound.getBoolean("isOpen");
        this.isActuallyOpen = compound.getBoolean("isActuallyOpen");
        this.isActuallyClosed = compound.getBoolean("isActuallyClosed");
        this.openedByCar = compound.getBoolean("openedByCar");
        // 讀取 BLOCK_POS_BLOCK_ENTITY 中的資料
        int childCount = compound.getInt("childCount");
        for (int i = 0; i < childCount; i++) {
            int x = compound.getInt("cX" + i);
            int y = compound.getInt("cY" + i);
            int z = compound.getInt("cZ" + i);
            BlockPos childPos = new BlockPos(x, y, z);
            // Loaded children go back into the shared map keyed to this gate's position, which the
            // constructor has already set.
            BLOCK_POS_BLOCK_ENTITY.put(childPos, this.mainPos);
        }
    }

    //當區塊更新時將方塊的這些值進行更新。
    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        // The client copy carries the direction, both counters and both settled flags, but not
        // openedByCar or the child positions.
        CompoundTag compound = super.getUpdateTag(registries);
        compound.putBoolean("isOpen", this.isOpen);
        compound.putInt("closeTicks", this.closeTicks);
        compound.putInt("openTicks", this.openTicks);
        compound.putBoolean("isActuallyOpen", this.isActuallyOpen);
        compound.putBoolean("isActuallyClosed", this.isActuallyClosed);
        return compound;
    }

    public void toggleOpen(Player player) {
        Level level = this.getLevel();
        if (level == null)
            return;
        // A fully closed gate starts opening with openTicks 0, and a fully open gate starts
        // closing with closeTicks 0. Mid-swing, a non-null player hears the locked-chest sound and
        // nothing changes, so a gate opened at tick 0 cannot reverse before tick 71.
        if (this.isActuallyClosed) {
            this.isOpen = true;
            this.isActuallyClosed = false;
            this.isActuallyOpen = false;
            this.openTicks = 0;
            this.setChanged();
            // Each branch pushes a block update at once, so the client sees the new direction
            // without waiting for tick().
            level.sendBlockUpdated(this.mainPos, this.getBlockState(), this.getBlockState(), 3);
        } else if (this.isActuallyOpen) {
            this.isOpen = false;
            this.isActuallyOpen = false;
            this.isActuallyClosed = false;
            this.closeTicks = 0;
            this.setChanged();
            level.sendBlockUpdated(this.mainPos, this.getBlockState(), this.getBlockState(), 3);
        } else {
            if (player != null)
                player.playSound(SoundEvents.CHEST_LOCKED, 1.0F, 1.0F);
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    //設置動畫的地方
    private void animate() {
        // From 53 synced ticks into an open, the opened loop replaces the opening animation; from
        // 53 ticks into a close, the closed animation replaces the closing one.
        if (this.isOpen) {
            if (this.openTicks >= 53)
                JSAnimations.OPENED_LOOP.getAzureAnimation().getCommand().sendForBlockEntity(this);
            else
                JSAnimations.OPEN.getAzureAnimation().getCommand().sendForBlockEntity(this);
        } else {
            if (this.closeTicks >= 53)
                JSAnimations.CLOSED.getAzureAnimation().getCommand().sendForBlockEntity(this);
            else
                JSAnimations.CLOSE.getAzureAnimation().getCommand().sendForBlockEntity(this);
        }
    }

    public void addOffsetBlockPos(BlockPos offsetPos) {
        BLOCK_POS_BLOCK_ENTITY.put(offsetPos, this.mainPos);
    }

    public void clear() {
        // Removes every child entry that points at this gate; entries owned by other gates stay.
        BLOCK_POS_BLOCK_ENTITY.entrySet().removeIf(entry -> entry.getValue().equals(this.mainPos));
    }

    /**
     * Returns the shared map itself, so a caller's changes affect every gate.
     */
    public static HashMap<BlockPos, BlockPos> getBLOCK_POS_BLOCK_ENTITY() {
        return BLOCK_POS_BLOCK_ENTITY;
    }

    public BlockPos getMainPos() {
        return mainPos;
    }
}
