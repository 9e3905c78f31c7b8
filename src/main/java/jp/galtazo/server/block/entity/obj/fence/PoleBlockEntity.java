/*
 * A fence pole block entity that decides on the server whether it is powered, using power data
 * from JSPowerManager. checkPowerStable runs every tick and keeps or drops a main source and a
 * sub-source, with a grace period of shutdownTicks. Every 21 ticks, a pole marked as top applies
 * the result to its own powered flag, copies it to the poles below it, and syncs its POWERED
 * block-state property. Positions restored from a save are held as pending positions until the
 * manager resolves them into PowerData. Poles linked by FenceCable form a graph that
 * clearConnectedComponent walks to reset power routing.
 */
package jp.galtazo.server.block.entity.obj.fence;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.block.obj.fence.AbstractPoleBlock;
import jp.galtazo.server.block.obj.fence.AbstractPoweredPole;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.generic.power.JSPowerManager;
import jp.galtazo.server.generic.power.JSPowerManager.PowerData;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("removal")
public class PoleBlockEntity extends BlockEntity {

    /**
     * Only a top pole computes powered; poles below receive the value from the top pole's tick.
     */
    private boolean top, powered;

    /**
     * A countdown for the periodic check; starting at 0 makes the first tick run the check at
     * once.
     */
    private int lastCheck = 0;

    /**
     * powerPosition is the resolved main source; powerPos is a position restored from a save that
     * is still waiting to be resolved.
     */
    private PowerData powerPosition;
    private BlockPos powerPos;

    /**
     * The same pair for the secondary source: resolved data, and the pending saved position.
     */
    private PowerData subSource;
    private BlockPos subPos;

    /**
     * shutdownTicks counts down by one each tick, and while it is positive the normal path of
     * checkPowerStable reports power even without a source. When power is lost it is set to
     * distanceFromMain.
     */
    private double shutdownTicks, distanceFromMain;

    /**
     * The set holds the cables attached to this pole; adding the same cable twice has no effect.
     */
    private final Set<FenceCable> connections = new HashSet<>();

    /**
     * Counts the ticks spent resolving pending positions; at 4, the pending positions are dropped.
     */
    private int attempts = 0;

    public PoleBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(JSBlockEntities.POLE.get(), pPos, pBlockState);
    }

    public void addConnection(FenceCable cable) {
        connections.add(cable);
    }

    public void removeConnection(FenceCable cable) {
        connections.remove(cable);
    }

    /**
     * Walks every pole reachable through cables using an explicit stack and a visited set, so
     * cycles end and long chains do not deepen the call stack. Each pole loses its sub-source and
     * gets a grace period equal to its old distance, and its distance is reset to 0. A pole at
     * distance 5 therefore keeps reporting power for 5 more ticks, unless a source is found again.
     */
    public static void clearConnectedComponent(PoleBlockEntity start) {
        Set<PoleBlockEntity> visited = new HashSet<>();
        Deque<PoleBlockEntity> stack = new ArrayDeque<>();

        stack.push(start);

        while (!stack.isEmpty()) {
            PoleBlockEntity pole = stack.pop();
            if (!visited.add(pole)) continue;

            pole.setSubSource(null);
            pole.shutdownTicks = pole.distanceFromMain;
            pole.setDistanceFromMain(0);

            for (FenceCable cable : pole.getConnections()) {
                // Cables with no pole at the other end are skipped.
                PoleBlockEntity other = cable.getOtherPole(pole);
                if (other != null) stack.push(other);
            }
        }
    }

    @Override
    public boolean isRemoved() {
        return super.isRemoved();
    }

    public void tick(Level lvl, BlockPos pos, BlockState state) {
        if (lvl.isClientSide) return;

        // The grace period runs down every tick, not only on check ticks.
        if (shutdownTicks > 0) shutdownTicks--;

        // Called every tick, so the grace countdown and pending-position attempts advance per
        // tick, but the result is applied only on check ticks.
        boolean newPowered = checkPowerStable();

        // Post-decrement plus a reset to 20 means the comparison is false for 20 ticks (values 20
        // down to 1), and the check runs on the 21st.
        if (lastCheck-- <= 0) {
            lastCheck = 20;

            // Re-queries the manager by each source's key position (subPos for a sub-source, pos
            // otherwise); the field becomes null if the manager returns null.
            if (powerPosition != null) powerPosition = JSPowerManager.getPowerSource((ServerLevel)level, powerPosition.isSubSource() ? powerPosition.subPos() : powerPosition.pos());
            if (subSource != null) subSource = JSPowerManager.getPowerSource((ServerLevel)level, subSource.isSubSource() ? subSource.subPos() : subSource.pos());

            // The Optional is empty when this block's state has no POWERED property; the updates
            // below are then skipped.
            Optional<Boolean> isPowered = getBlockState().getOptionalValue(AbstractPoweredPole.POWERED);

            if (top) {
                // Top status is checked again each time; if the pole is no longer top, this round
                // still finishes the top branch.
                top = AbstractPoleBlock.isTopPole(lvl, pos);

                // Only a change triggers the client sync and the copy down the column.
                if (newPowered != powered) {
                    powered = newPowered;
                    level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);

                    BlockPos.MutableBlockPos poleBelow = getBlockPos().below().mutable();

                    // Walks straight down while the block entity is a pole, setting each pole's
                    // field; it stops at the first block that is not a pole.
                    while (level.getBlockEntity(poleBelow) instanceof PoleBlockEntity below) {
                        below.powered = newPowered;
                        poleBelow.move(0, -1, 0);
                    }
                }

                // The block state is written only when it differs, which avoids a setBlock on
                // every check.
                isPowered.ifPresent(value -> {
                    if (value != powered) {
                        level.setBlock(pos, getBlockState().setValue(AbstractPoweredPole.POWERED, powered), 3);
                    }
                });
            } else {
                // A pole that is not top always has its POWERED state forced to false, even if its
                // powered field was set from the pole above.
                isPowered.ifPresent(value -> {
                    if (value) level.setBlock(pos, getBlockState().setValue(AbstractPoweredPole.POWERED, false), 3);
                });
            }
        }
    }

    /**
     * Has two modes. With no pending positions, it tries in order: the game rule, grace, the
     * sub-source, the main source, and a new request from the manager; if all fail, it starts
     * grace. With pending positions, it only tries to resolve them.
     */
    private boolean checkPowerStable() {
        // The game rule returns before any grace, source or distance state is touched.
        if (getLevel() != null && getLevel().getGameRules().getBoolean(JSCommon.FENCES_ALWAYS_ON)) return true;

        if (powerPos == null && subPos == null) {
            if (shutdownTicks > 0) return true;

            // The sub-source holds when it is powering and distanceFromMain is within its
            // capacity. If it is itself a sub-source, its parent at subSource.pos() must also be
            // powering. With capacity 8, distance 5 passes and distance 9 drops the sub-source.
            if (subSource != null) {
                PowerData source = JSPowerManager.getPowerSource((ServerLevel)level, subSource.isSubSource() ? subSource.subPos() : subSource.pos());

                if (source != null && source.isPowering()) {
                    int distance = source.capacity();

                    if (distanceFromMain <= distance) {
                        BlockPos pos = source.isSubSource() ? source.subPos() : source.pos();

                        if (pos != null) {
                            if (!source.isSubSource()) return true;

                            BlockPos subPos = source.pos();

                            if (subPos != null) {
                                PowerData src = JSPowerManager.getPowerSource((ServerLevel)level, subSource.pos());

                                if (src != null && src.isPowering()) return true;
                            }
                        }
                    }
                }

                // Reached only when a check above fails, so the stale sub-source is dropped.
                subSource = null;
            }

            if (powerPosition != null) {
                if (powerPosition.isPowering()) {
                    int distance = powerPosition.capacity();

                    if (distanceFromMain <= distance) {
                        // The range is squared so it can be compared with distSqr without a square
                        // root: range 16 gives 256, and a pole 10 east and 10 south (200) is in
                        // range.
                        double rangeSq = powerPosition.range() * powerPosition.range();

                        if (getBlockPos().distSqr(powerPosition.isSubSource() ? powerPosition.subPos() : powerPosition.pos()) <= rangeSq) {
                            PowerData source = JSPowerManager.getPowerSource((ServerLevel)level, powerPosition.isSubSource() ? powerPosition.subPos() : powerPosition.pos());

                            if (source != null && source.isPowering()) return true;
                        }
                    }
                }

                powerPosition = null;
            }

            // A successful request becomes the new main source, and the pole counts as powered
            // this tick.
            PowerData newSource = JSPowerManager.requestPowerForPos((ServerLevel)level, getBlockPos());

            if (newSource != null) {
                powerPosition = newSource;
                return true;
            }

            // On total loss, the old distance becomes the grace period and the distance is reset,
            // as clearConnectedComponent does.
            shutdownTicks = distanceFromMain;
            distanceFromMain = 0;

            return false;
        }
        else {
            // powerPos is handled before subPos, so a pending sub-source is tried only once the
            // main position has been resolved or dropped.
            if (powerPos != null) {
                PowerData source = JSPowerManager.getPowerSource((ServerLevel)level, powerPos);

                if (source != null) {
                    powerPosition = source;
                    powerPos = null;
                }
            }
            else {
                PowerData source = JSPowerManager.getPowerSource((ServerLevel)level, subPos);

                if (source != null) {
                    subSource = source;
                    subPos = null;
                }
            }

            attempts++;

            if (attempts >= 4) {
                subPos = null;
                powerPos = null;
            }

            // The pole counts as powered while a position is still pending; after the last one is
            // resolved it reports false for this tick, and the normal path runs from the next tick
            // on.
            return powerPos != null || subPos != null;
        }
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(tag, registries);

        tag.putBoolean("top", top);
        tag.putDouble("distanceFromMain", distanceFromMain);

        // Saves the resolved source's key position, or the pending one if it is still unresolved,
        // so an unresolved position survives another save.
        if (powerPosition != null) JSUtils.saveBlockPosToNBT(tag, "powerPosition", powerPosition.isSubSource() ? powerPosition.subPos() : powerPosition.pos());
        else if (powerPos != null) JSUtils.saveBlockPosToNBT(tag, "powerPosition", powerPos);

        if (subSource != null) JSUtils.saveBlockPosToNBT(tag, "subSource", subSource.isSubSource() ? subSource.subPos() : subSource.pos());
        else if (subPos != null) JSUtils.saveBlockPosToNBT(tag, "subSource", subPos);
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(tag, registries);

        top = tag.getBoolean("top");
        // powered is written only by getUpdateTag, not by saveAdditional, so on the client it
        // comes from the update packet.
        powered = tag.getBoolean("powered");
        distanceFromMain = tag.getDouble("distanceFromMain");

        // Saved positions are restored only into the pending fields; checkPowerStable resolves
        // them on later ticks.
        if (tag.contains("powerPosition.x")) powerPos = JSUtils.loadBlockPosFromNBT(tag, "powerPosition");
        if (tag.contains("subSource.x")) subPos = JSUtils.loadBlockPosFromNBT(tag, "subSource");
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        // The client receives only top and powered on top of the base tag.
        CompoundTag tag = super.getUpdateTag(registries);

        tag.putBoolean("top", top);
        tag.putBoolean("powered", powered);

        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public boolean hasPower() {
        return powered;
    }

    public boolean isTopBlock() {
        return top;
    }

    /**
     * Marks the entity dirty and, on the server, sends a block update so the client receives the
     * new top flag.
     */
    public void setIsTop(boolean topPole) {
        top = topPole;
        setChanged();

        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState) {

    }

    public PowerData getPowerPosition() {
        return powerPosition;
    }

    public void setPowerPosition(PowerData powerPosition) {
        this.powerPosition = powerPosition;
    }

    public PowerData getSubSource() {
        return subSource;
    }

    public void setSubSource(PowerData subSource) {
        this.subSource = subSource;
    }

    public double getShutdownTicks() {
        return shutdownTicks;
    }

    public double getDistanceFromMain() {
        return distanceFromMain;
    }

    public void setDistanceFromMain(double distanceFromMain) {
        this.distanceFromMain = distanceFromMain;
    }

    /**
     * Returns the live set, so changes made by callers change this pole's connections.
     */
    public Set<FenceCable> getConnections() {
        return connections;
    }
}
