/*
 * Keeps one node of a coaster track chain in a block entity: links to the next, previous and head
 * node positions, the node's tangent handles, bank, zone and section settings, and offsets that
 * move its ride point. Editing methods change these fields, sync them, and then either re-stamp
 * the head along the chain (rebuildFromEdit) or clear the spline cached on the head. The head
 * builds a CoasterSpline from the linked nodes on demand and registers sampled track boxes with
 * TravelersCollisionHandler. Two static structures are shared by every instance: a weak set of
 * client-side anchors and per-player undo/redo stacks of chain snapshots. Chain walks use visited
 * sets, and most also stop at MAX_CHAIN_WALK nodes, so looped chains end.
 */
package jp.galtazo.server.block.entity.obj.coaster;

import collinvht.travelers.server.world.TravelersCollisionHandler;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import jp.galtazo.compat.entity.JSBlockEntity;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.block.obj.coaster.CoasterAnchorBlock;
import jp.galtazo.server.entity.obj.coaster.CoasterCartEntity;
import jp.galtazo.server.generic.coaster.CoasterSpline;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every node in a chain is an instance of this class, and the spline lives only on the node that
 * headNode points to. Other nodes forward spline requests to the head and clear its cache when
 * they change.
 */
public class CoasterAnchorEntity extends JSBlockEntity {

    /**
     * Caps how many nodes the forward and backward chain walks visit. Together with each walk's
     * visited set, it makes walks over loops or very long chains stop.
     */
    private static final int MAX_CHAIN_WALK = 4096;
    /**
     * Largest number of snapshots kept in each of a player's undo and redo deques. trim drops the
     * oldest entries, which sit at the back, until each deque is within this size.
     */
    private static final int MAX_HISTORY = 64;

    /**
     * Height of the ride point above the block's bottom face when the block state has no FACING
     * property. For a faced block only RIDE_HEIGHT - 0.5 = 0.05 is pushed out from the block
     * centre along the facing.
     */
    public static final double RIDE_HEIGHT = 0.55;

    /**
     * Sampling step and box half extents passed to CoasterSpline.sampleTrackBoxes. The resulting
     * boxes are the collision shape registered for the chain and the region used by
     * pushOverlappingEntities.
     */
    private static final double TRACK_BOX_STEP = 0.4;
    private static final double TRACK_BOX_HALF_WIDTH = 0.30;
    private static final double TRACK_BOX_HALF_HEIGHT = 0.25;

    /**
     * Backed by a WeakHashMap, so anchors that nothing else references can be collected even if
     * m_7651_ never ran. Anchors are added only when the level is client side.
     */
    private static final Set<CoasterAnchorEntity> CLIENT_ANCHORS =
            Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Keyed by player UUID and shared by all anchors in all levels. undoEdit and redoEdit remove a
     * player's entry once both of its deques are empty. recordEdit only adds entries.
     */
    private static final Map<UUID, EditHistory> EDIT_HISTORY = new HashMap<>();

    /**
     * Outgoing link. link keeps this field and the target's prevNode pointing at each other.
     */
    @Nullable private BlockPos nextNode;

    @Nullable private BlockPos prevNode;

    /**
     * Position of the node whose cached spline covers this chain, written by
     * stampHeadAndInvalidate. A null value, or this node's own position, means this node acts as
     * the head.
     */
    @Nullable private BlockPos headNode;

    /**
     * NaN means this node sets no bank. bankAbsolute chooses whether a set value is the roll
     * itself or a delta added to the roll carried from earlier nodes. Saved tags without
     * "bankAbsolute" load as relative.
     */
    private float bankOverride = Float.NaN;
    private boolean bankAbsolute = true;

    private CoasterSpline.NodeZone zone = CoasterSpline.NodeZone.NORMAL;

    /**
     * Outgoing handle direction in degrees. Yaw is wrapped by Mth.m_14177_ and pitch is clamped to
     * ±89 by the setters. authoredTangent turns these into a vector.
     */
    private float trackYaw;

    private float trackPitch;

    /**
     * Outgoing handle length in blocks. The public setters clamp it to 0.25..32.
     */
    private float handleLength = 4.0f;

    /**
     * Incoming handle values. Every outgoing setter copies into these while handlesSplit is false,
     * so the two handles stay identical until they are split.
     */
    private float incomingTrackYaw;

    private float incomingTrackPitch;

    private float incomingHandleLength = 4.0f;

    /**
     * When true, incoming and outgoing handles are edited independently. setHandlesSplit copies
     * outgoing into incoming whenever the flag changes.
     */
    private boolean handlesSplit;

    /**
     * When false, buildSpline ignores the stored yaw, pitch and lengths and derives both handles
     * from neighbouring ride points via inferredLegacyTangent. Every tangent setter sets it to
     * true.
     */
    private boolean authoredTangent;

    /**
     * Whole blocks added to the ride point's y. adjustHeight clamps it so the block y plus the
     * offset stays inside the level's height range.
     */
    private int heightOffset;

    /**
     * Fine ride-point offset per axis. The public setters clamp each axis to ±32. moveRidePointTo
     * adds to these without clamping.
     */
    private float positionOffsetX;
    private float positionOffsetY;
    private float positionOffsetZ;

    /**
     * Station settings. applyStationSectionSettings writes the same four values to every node of a
     * contiguous STATION section.
     */
    private int stationDispatchTicks = 100;
    private int stationMinWaitTicks = 40;
    private DispatchMode stationDispatchMode = DispatchMode.BLOCK_CLEAR;
    private int stationMaxTrains = 4;

    /**
     * Lift and brake speeds are copied into each spline control point. setLiftSpeed and
     * setBrakeSpeed apply them across a whole same-zone section.
     */
    private float liftSpeed = 0.32f;

    private float brakeSpeed = 0.22f;

    /**
     * Only meaningful on the head node. It is dropped by clearOwnCachedSpline and rebuilt lazily
     * by getOrBuildSpline.
     */
    private CoasterSpline cachedSpline;

    /**
     * Incremented each time clearOwnCachedSpline runs, even when no spline was cached, so readers
     * of getGeneration can detect that the spline may have changed.
     */
    private int generation;

    /**
     * While set, a rebuilt spline registers no collision, a cleared spline keeps its collision,
     * and jsLoad on the client keeps the local position offsets.
     */
    private boolean clientPositionPreview;

    /**
     * collisionId is the id saved with the block. registeredCollisionIds tracks every id this
     * instance has registered, so updateCollision and removeCollision can remove stale ones.
     */
    @Nullable private UUID collisionId;
    private final Set<UUID> registeredCollisionIds = new HashSet<>();
    /**
     * Boxes and their union from the last updateCollision, read by pushOverlappingEntities.
     * removeCollision resets both to null.
     */
    private List<AABB> cachedTrackBoxes;
    @Nullable private AABB cachedTrackBounds;

    // Bank values cycled through by cycleBank(); NaN means no bank override.
    private static final float[] BANK_PRESETS = {Float.NaN, -60.0f, -45.0f, -30.0f, -15.0f, 0.0f, 15.0f, 30.0f, 45.0f,
            60.0f};

    public CoasterAnchorEntity(BlockPos pos, BlockState state) {
        super(JSBlockEntities.COASTER_ANCHOR.get(), pos, state);
    }

    /**
     * Returns the live set itself rather than a copy, so callers see anchors added or removed
     * after the call.
     */
    public static Iterable<CoasterAnchorEntity> getClientAnchors() {
        return CLIENT_ANCHORS;
    }

    @Override
    public void m_142339_(@NotNull Level level) {
        super.m_142339_(level);
        if (level.f_46443_) CLIENT_ANCHORS.add(this);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        CLIENT_ANCHORS.remove(this);
        this.cachedSpline = null;
        removeCollision();
    }

    @Nullable
    public BlockPos getNextNode() {
        return this.nextNode;
    }

    @Nullable
    public BlockPos getPrevNode() {
        return this.prevNode;
    }

    @Nullable
    public BlockPos getHeadNode() {
        return this.headNode;
    }

    /**
     * Ride point in world space. Example without FACING: block at (10, 64, -3) with zero offsets
     * gives (10.5, 64.55, -2.5). With FACING, the block centre (10.5, 64.5, -2.5) is moved 0.05
     * along the facing's step components. heightOffset is added to y and the position offsets are
     * added last.
     */
    public Vec3 ridePosition() {
        Vec3 c = Vec3.m_82512_(this.f_58858_);
        if (!this.m_58900_().m_61138_(CoasterAnchorBlock.FACING)) {
            return new Vec3(
                    c.f_82479_ + this.positionOffsetX,
                    this.f_58858_.m_123342_() + RIDE_HEIGHT + this.heightOffset + this.positionOffsetY,
                    c.f_82481_ + this.positionOffsetZ);
        }
        Direction f = this.m_58900_().m_61143_(CoasterAnchorBlock.FACING);
        double push = RIDE_HEIGHT - 0.5;
        return c.m_82520_(f.m_122429_() * push, f.m_122430_() * push + this.heightOffset, f.m_122431_() * push)
                .m_82520_(this.positionOffsetX, this.positionOffsetY, this.positionOffsetZ);
    }

    /**
     * Clamps each axis to -32..32, for example x = 40 becomes 32. The method returns early when
     * all three values are unchanged. Float.compare treats 0.0 and -0.0 as different, so that swap
     * still counts as a change.
     */
    public void setPositionOffset(float x, float y, float z) {
        float nx = Mth.m_14036_(x, -32.0f, 32.0f);
        float ny = Mth.m_14036_(y, -32.0f, 32.0f);
        float nz = Mth.m_14036_(z, -32.0f, 32.0f);
        if (Float.compare(this.positionOffsetX, nx) == 0
                && Float.compare(this.positionOffsetY, ny) == 0
                && Float.compare(this.positionOffsetZ, nz) == 0) return;
        this.positionOffsetX = nx;
        this.positionOffsetY = ny;
        this.positionOffsetZ = nz;
        // Sync first so clients receive the new offset, then clear the head's spline because this
        // node's control point has moved.
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * Client only: marks this node and its chain head as being previewed, removes the head's
     * collision and clears its cached spline. While the preview is active, rebuilt splines do not
     * register collision.
     */
    public void beginClientPositionPreview() {
        if (this.f_58857_ == null || !this.f_58857_.f_46443_) return;
        // Falls back to this node when the head position is not loaded as an anchor.
        CoasterAnchorEntity head = this.asAnchor(this.headNode != null ? this.headNode : this.f_58858_);
        if (head == null) head = this;
        this.clientPositionPreview = true;
        // Collision is removed before the preview flag is set on the head. clearOwnCachedSpline
        // then sees the flag and leaves collision alone, and later rebuilds register none.
        head.removeCollision();
        head.clientPositionPreview = true;
        head.clearOwnCachedSpline();
    }

    /**
     * On the client, updates the offset locally and invalidates the head spline without syncing.
     * Elsewhere this behaves like {@link #setPositionOffset(float, float, float)}.
     */
    public void previewPositionOffset(float x, float y, float z) {
        if (this.f_58857_ == null || !this.f_58857_.f_46443_) {
            this.setPositionOffset(x, y, z);
            return;
        }

        // Uses the same clamp and no-change check as setPositionOffset, but skips sync. The new
        // offset therefore exists only in this client's copy until setPositionOffset sends it.
        float nx = Mth.m_14036_(x, -32.0f, 32.0f);
        float ny = Mth.m_14036_(y, -32.0f, 32.0f);
        float nz = Mth.m_14036_(z, -32.0f, 32.0f);
        if (Float.compare(this.positionOffsetX, nx) == 0
                && Float.compare(this.positionOffsetY, ny) == 0
                && Float.compare(this.positionOffsetZ, nz) == 0) return;
        this.positionOffsetX = nx;
        this.positionOffsetY = ny;
        this.positionOffsetZ = nz;
        // Only the head's cache is cleared, so the next getOrBuildSpline on the client rebuilds
        // the spline with the previewed offset.
        this.invalidateHeadSpline();
    }

    /**
     * Clears the preview flag on this node and the head, then clears the head's spline. Because
     * the flag is now false, clearOwnCachedSpline also removes collision, and the next
     * getOrBuildSpline registers it again.
     */
    public void endClientPositionPreview() {
        if (this.f_58857_ == null || !this.f_58857_.f_46443_) return;
        CoasterAnchorEntity head = this.asAnchor(this.headNode != null ? this.headNode : this.f_58858_);
        if (head == null) head = this;
        this.clientPositionPreview = false;
        head.clientPositionPreview = false;
        head.clearOwnCachedSpline();
    }

    /**
     * Runs only on the server and ignores a delta of zero. Example: if m_141937_ returns -64,
     * m_151558_ returns 320 and the block is at y 70, the offset is clamped to -134..249, keeping
     * y plus offset within -64..319.
     */
    public void adjustHeight(int delta) {
        if (this.f_58857_ == null || this.f_58857_.f_46443_ || delta == 0) return;
        int lo = this.f_58857_.m_141937_() - this.f_58858_.m_123342_();
        int hi = this.f_58857_.m_151558_() - 1 - this.f_58858_.m_123342_();
        int next = Mth.m_14045_(this.heightOffset + delta, lo, hi);
        if (next == this.heightOffset) return;
        this.heightOffset = next;
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * Runs only on the server. Linking to itself or to a position that is not an anchor does
     * nothing.
     */
    public void link(BlockPos other) {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        if (other.equals(this.f_58858_)) return;
        CoasterAnchorEntity target = this.asAnchor(other);
        if (target == null) return;
        // This node's old outgoing link and the target's old incoming link are cut first, so
        // neither old neighbour keeps a pointer into the new pair.
        this.unlink();
        target.unlinkIncoming();
        this.nextNode = other.m_7949_();
        target.prevNode = this.f_58858_.m_7949_();
        this.sync();
        target.sync();
        // Walks back from this node to find the head and re-stamps headNode forward through the
        // newly joined chain.
        this.rebuildFromEdit();
    }

    /**
     * Runs only on the server. The local named prev actually holds the old next node, whose
     * prevNode is cleared.
     */
    public void unlink() {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        BlockPos detached = this.nextNode;
        if (this.nextNode != null) {
            CoasterAnchorEntity prev = this.asAnchor(this.nextNode);
            if (prev != null) {
                prev.prevNode = null;
                prev.sync();
            }
        }
        this.nextNode = null;
        this.sync();
        // Both halves are re-stamped. This side keeps the head found by walking back. The detached
        // tail has no prevNode now, so its walk stops at once and it becomes its own head.
        this.rebuildFromEdit();
        CoasterAnchorEntity tail = detached == null ? null : this.asAnchor(detached);
        if (tail != null) tail.rebuildFromEdit();
    }

    /**
     * Cuts only the incoming link. This node is not synced or rebuilt here, because link syncs and
     * rebuilds right after calling it.
     */
    private void unlinkIncoming() {
        if (this.prevNode != null) {
            CoasterAnchorEntity prev = this.asAnchor(this.prevNode);
            if (prev != null) {
                prev.nextNode = null;
                prev.sync();
            }
        }
        this.prevNode = null;
    }

    /**
     * On the client, no links change: it only clears the head's cached spline and the next node's,
     * so both rebuild from whatever data arrives next.
     */
    public void unlinkAll() {
        if (this.f_58857_ == null) return;
        if (this.f_58857_.f_46443_) {
            this.invalidateHeadSpline();
            CoasterAnchorEntity next = this.nextNode == null ? null : this.asAnchor(this.nextNode);
            if (next != null) next.clearOwnCachedSpline();
            return;
        }

        // On the server, both neighbours are detached and synced before this node's own links are
        // cleared. Each side is then rebuilt separately: the previous side keeps its head, and the
        // next side walks back to itself and becomes a new head.
        BlockPos next = this.nextNode;
        BlockPos previous = this.prevNode;
        if (next != null) {
            CoasterAnchorEntity target = this.asAnchor(next);
            if (target != null) {
                target.prevNode = null;
                target.sync();
            }
        }
        if (previous != null) {
            CoasterAnchorEntity source = this.asAnchor(previous);
            if (source != null) {
                source.nextNode = null;
                source.sync();
            }
        }
        this.nextNode = null;
        this.prevNode = null;
        this.sync();
        if (previous != null) {
            CoasterAnchorEntity source = this.asAnchor(previous);
            if (source != null) source.rebuildFromEdit();
        }
        if (next != null) {
            CoasterAnchorEntity target = this.asAnchor(next);
            if (target != null) target.rebuildFromEdit();
        }
        // This node now has no links, so its own cached spline, generation and collision are reset
        // as well.
        this.clearOwnCachedSpline();
    }

    /**
     * Moves to the next NodeZone constant and wraps from the last one back to the first. The
     * method has no side check and does not spread the zone to neighbouring nodes.
     */
    public void cycleZone() {
        CoasterSpline.NodeZone[] zones = CoasterSpline.NodeZone.values();
        this.zone = zones[(this.zone.ordinal() + 1) % zones.length];
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * Returns early when the node is already absolute with the same value, counting NaN as equal
     * to NaN.
     */
    public void setBankOverride(float bank) {
        if (this.bankAbsolute && (Float.isNaN(this.bankOverride) && Float.isNaN(bank)
                || Float.compare(this.bankOverride, bank) == 0)) return;
        // On the server, relative banks along the chain are first turned into absolute ones.
        // Relative banks on later nodes therefore keep their resolved roll when this node's value
        // changes.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) this.migrateBankChainToAbsolute();
        this.bankOverride = bank;
        this.bankAbsolute = true;
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * Sets this node's roll relative to the roll inherited from the nodes before it. Relative bank
     * values along the chain are first converted to absolute values.
     */
    public void setBankStep(float step) {
        // Unlike setBankOverride, this conversion runs on either side. Example: earlier nodes
        // resolve to a roll of 30 and step is 15, so the node stores an absolute 45.
        this.migrateBankChainToAbsolute();
        float before = this.rollBeforeThisNode();
        float next = before + step;
        if (this.bankAbsolute && Float.compare(this.bankOverride, next) == 0) return;
        this.bankOverride = next;
        this.bankAbsolute = true;
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * Reports the bank as a delta. Example: an absolute 45 after a roll of 30 returns 15. A
     * relative value is returned as stored, and no bank returns 0.
     */
    public float getBankStep() {
        if (Float.isNaN(this.bankOverride)) return 0.0f;
        return this.bankAbsolute ? this.bankOverride - this.rollBeforeThisNode() : this.bankOverride;
    }

    /**
     * Returns the roll this node sets: an absolute value as stored, or a relative value added to
     * the roll carried from earlier nodes. Returns NaN when the node sets no bank.
     */
    public float getResolvedBank() {
        if (Float.isNaN(this.bankOverride)) return Float.NaN;
        return this.bankAbsolute ? this.bankOverride : this.rollBeforeThisNode() + this.bankOverride;
    }

    /**
     * Walks forward from the head and stops on reaching this node, so this node's own bank is
     * never included. Example: head absolute 20, next relative +10, then this node gives 30. A
     * head returns 0 immediately. If this node is never reached, the roll of every visited node is
     * returned.
     */
    public float rollBeforeThisNode() {
        if (this.f_58857_ == null) return 0.0f;
        BlockPos p = this.headNode != null ? this.headNode : this.f_58858_;
        float roll = 0.0f;
        Set<BlockPos> seen = new HashSet<>();
        for (int n = 0; p != null && seen.add(p) && n++ < MAX_CHAIN_WALK; ) {
            CoasterAnchorEntity e = this.asAnchor(p);
            if (e == null) break;
            if (p.equals(this.f_58858_)) break;
            if (!Float.isNaN(e.bankOverride)) {
                roll = e.bankAbsolute ? e.bankOverride : roll + e.bankOverride;
            }
            p = e.nextNode;
        }
        return roll;
    }

    /**
     * Walks from the head, keeping a running roll. Example: head absolute 20, then relative +10
     * becomes absolute 30, then relative -5 becomes 25. Nodes without a bank that were marked
     * relative only get their flag set. Only nodes that were relative are synced.
     */
    private void migrateBankChainToAbsolute() {
        if (this.f_58857_ == null) return;
        BlockPos p = this.headNode != null ? this.headNode : this.f_58858_;
        Set<BlockPos> seen = new HashSet<>();
        float accumulated = 0.0f;
        boolean changed = false;
        for (int n = 0; p != null && seen.add(p) && n++ < MAX_CHAIN_WALK; ) {
            CoasterAnchorEntity e = this.asAnchor(p);
            if (e == null) break;
            if (!Float.isNaN(e.bankOverride)) {
                if (e.bankAbsolute) {
                    accumulated = e.bankOverride;
                } else {
                    accumulated += e.bankOverride;
                    e.bankOverride = accumulated;
                    changed = true;
                }
            }
            if (!e.bankAbsolute) {
                e.bankAbsolute = true;
                changed = true;
                e.sync();
            }
            p = e.nextNode;
        }
        // Clears the head's spline once at the end, not once per changed node.
        if (changed) this.invalidateChainSpline();
    }

    /**
     * Skipped only when a level is present and client side, so it can run before a level is
     * attached. It resets both handles to a single shared direction and marks the tangent as
     * authored.
     */
    public void initializeTrackDirection(float yaw, float pitch) {
        if (this.f_58857_ != null && this.f_58857_.f_46443_) return;
        this.trackYaw = Mth.m_14177_(yaw);
        this.trackPitch = Mth.m_14036_(pitch, -89.0f, 89.0f);
        this.incomingTrackYaw = this.trackYaw;
        this.incomingTrackPitch = this.trackPitch;
        this.incomingHandleLength = this.handleLength;
        this.handlesSplit = false;
        this.authoredTangent = true;
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * The early return applies only when the tangent is already authored. Setting the same yaw on
     * a node with inferred tangents still switches it to authored values and clears the head's
     * spline.
     */
    public void setTrackYaw(float yaw) {
        float next = Mth.m_14177_(yaw);
        if (this.authoredTangent && Float.compare(this.trackYaw, next) == 0) return;
        this.trackYaw = next;
        if (!this.handlesSplit) this.incomingTrackYaw = next;
        this.authoredTangent = true;
        this.sync();
        this.invalidateChainSpline();
    }

    public void setTrackPitch(float pitch) {
        float next = Mth.m_14036_(pitch, -89.0f, 89.0f);
        if (this.authoredTangent && Float.compare(this.trackPitch, next) == 0) return;
        this.trackPitch = next;
        if (!this.handlesSplit) this.incomingTrackPitch = next;
        this.authoredTangent = true;
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * Clamps to 0.25..32, for example 50 becomes 32. The incoming length follows unless the
     * handles are split.
     */
    public void setHandleLength(float length) {
        float next = Mth.m_14036_(length, 0.25f, 32.0f);
        if (this.authoredTangent && Float.compare(this.handleLength, next) == 0) return;
        this.handleLength = next;
        if (!this.handlesSplit) this.incomingHandleLength = next;
        this.authoredTangent = true;
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * Turns pitch and yaw into a unit direction with Vec3.m_82498_ and scales it by the handle
     * length, so a length of 4 gives a vector of length 4.
     */
    public Vec3 authoredTangent() {
        return Vec3.m_82498_(this.trackPitch, this.trackYaw).m_82541_().m_82490_(this.handleLength);
    }

    public Vec3 incomingTangent() {
        return Vec3.m_82498_(this.incomingTrackPitch, this.incomingTrackYaw)
                .m_82541_()
                .m_82490_(this.incomingHandleLength);
    }

    /**
     * Switching split either on or off copies the outgoing handle into the incoming one. Splitting
     * starts from a matched pair, and joining throws away the separate incoming values.
     */
    public void setHandlesSplit(boolean split) {
        if (this.handlesSplit == split) return;
        this.incomingTrackYaw = this.trackYaw;
        this.incomingTrackPitch = this.trackPitch;
        this.incomingHandleLength = this.handleLength;
        this.handlesSplit = split;
        this.authoredTangent = true;
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * The incoming setters have no no-change check and always turn splitting on, sync, and clear
     * the head's spline.
     */
    public void setIncomingTrackYaw(float yaw) {
        this.incomingTrackYaw = Mth.m_14177_(yaw);
        this.handlesSplit = true;
        this.authoredTangent = true;
        this.sync();
        this.invalidateChainSpline();
    }

    public void setIncomingTrackPitch(float pitch) {
        this.incomingTrackPitch = Mth.m_14036_(pitch, -89.0f, 89.0f);
        this.handlesSplit = true;
        this.authoredTangent = true;
        this.sync();
        this.invalidateChainSpline();
    }

    public void setIncomingHandleLength(float length) {
        this.incomingHandleLength = Mth.m_14036_(length, 0.25f, 32.0f);
        this.handlesSplit = true;
        this.authoredTangent = true;
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * Vectors whose squared length is below 0.0625 (length under 0.25) are ignored. Examples: (0,
     * 0, 4) gives yaw 0, pitch 0, length 4; (-4, 0, 0) gives yaw 90; (0, 3, 4) gives pitch about
     * -36.87 and length 5. Negative pitch means the vector points upward.
     */
    public void setTangentVector(boolean incoming, Vec3 vector) {
        if (vector.m_82556_() < 0.0625) return;
        double horizontal = Math.sqrt(vector.f_82479_ * vector.f_82479_ + vector.f_82481_ * vector.f_82481_);
        float yaw = Mth.m_14177_((float) Math.toDegrees(Math.atan2(-vector.f_82479_, vector.f_82481_)));
        float pitch = (float) -Math.toDegrees(Math.atan2(vector.f_82480_, horizontal));
        float length = (float) Mth.m_14008_(vector.m_82553_(), 0.25, 32.0);
        // An incoming vector turns splitting on and leaves the outgoing handle unchanged. An
        // outgoing vector is copied to the incoming handle only while the handles are joined.
        if (incoming) {
            this.incomingTrackYaw = yaw;
            this.incomingTrackPitch = Mth.m_14036_(pitch, -89.0f, 89.0f);
            this.incomingHandleLength = length;
            this.handlesSplit = true;
        } else {
            this.trackYaw = yaw;
            this.trackPitch = Mth.m_14036_(pitch, -89.0f, 89.0f);
            this.handleLength = length;
            if (!this.handlesSplit) {
                this.incomingTrackYaw = this.trackYaw;
                this.incomingTrackPitch = this.trackPitch;
                this.incomingHandleLength = this.handleLength;
            }
        }
        this.authoredTangent = true;
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * No clamping and no sync. Callers pass values that are already computed and sync afterwards.
     */
    private void assignOutgoingTangent(float yaw, float pitch, float length) {
        this.trackYaw = yaw;
        this.trackPitch = pitch;
        this.handleLength = length;
        this.authoredTangent = true;
        if (!this.handlesSplit) {
            this.incomingTrackYaw = yaw;
            this.incomingTrackPitch = pitch;
            this.incomingHandleLength = length;
        }
    }

    /**
     * Mirror of assignOutgoingTangent: while the handles are joined, an incoming edit also
     * rewrites the outgoing handle.
     */
    private void assignIncomingTangent(float yaw, float pitch, float length) {
        this.incomingTrackYaw = yaw;
        this.incomingTrackPitch = pitch;
        this.incomingHandleLength = length;
        this.authoredTangent = true;
        if (!this.handlesSplit) {
            this.trackYaw = yaw;
            this.trackPitch = pitch;
            this.handleLength = length;
        }
    }

    /**
     * Puts the suggested direction and length into both handles and joins them. It does nothing
     * when suggestedSmoothing returns null.
     */
    public void alignToTrack() {
        float[] aligned = this.suggestedSmoothing();
        if (aligned == null) return;
        this.trackYaw = aligned[0];
        this.trackPitch = aligned[1];
        this.handleLength = aligned[2];
        this.incomingTrackYaw = this.trackYaw;
        this.incomingTrackPitch = this.trackPitch;
        this.incomingHandleLength = this.handleLength;
        this.handlesSplit = false;
        this.authoredTangent = true;
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * With both neighbours loaded, the direction is half the vector from the previous ride point
     * to the next. Example: previous (0, 0, 0) and next (0, 0, 10) give (0, 0, 5), so yaw 0, pitch
     * 0, length 5. With only one neighbour, the full vector to or from it is used.
     */
    @Nullable
    public float[] suggestedSmoothing() {
        Vec3 here = this.ridePosition();
        CoasterAnchorEntity prev = this.prevNode == null ? null : this.asAnchor(this.prevNode);
        CoasterAnchorEntity next = this.nextNode == null ? null : this.asAnchor(this.nextNode);
        Vec3 direction = null;
        if (prev != null && next != null) {
            direction = next.ridePosition().m_82546_(prev.ridePosition()).m_82490_(0.5);
        } else if (next != null) {
            direction = next.ridePosition().m_82546_(here);
        } else if (prev != null) {
            direction = here.m_82546_(prev.ridePosition());
        }
        // Returns null when no neighbour is loaded or the neighbours share a ride point.
        if (direction == null || direction.m_82556_() < 1.0e-8) return null;
        double horizontal = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
        // A purely vertical direction has no usable yaw, so the current yaw is kept and pitch
        // becomes -89 going up or 89 going down.
        float yaw = horizontal < 1.0e-8
                ? this.trackYaw
                : Mth.m_14177_((float) Math.toDegrees(Math.atan2(-direction.f_82479_, direction.f_82481_)));
        float pitch = horizontal < 1.0e-8
                ? direction.f_82480_ > 0 ? -89.0f : 89.0f
                : (float) -Math.toDegrees(Math.atan2(direction.f_82480_, horizontal));
        float length = (float) Mth.m_14008_(direction.m_82553_(), 0.25, 32.0);
        return new float[]{yaw, pitch, length};
    }

    /**
     * Same suggestion as suggestedSmoothing without the handle length.
     */
    @Nullable
    public float[] suggestedAlignment() {
        float[] smoothing = this.suggestedSmoothing();
        return smoothing == null ? null : new float[]{smoothing[0], smoothing[1]};
    }

    /**
     * Runs only on the server. It uses the segment to the next node, or the segment from the
     * previous node when no next node is loaded.
     */
    public void straightenAdjacentSegment() {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        CoasterAnchorEntity start = this;
        CoasterAnchorEntity end = this.nextNode == null ? null : this.asAnchor(this.nextNode);
        if (end == null && this.prevNode != null) {
            start = this.asAnchor(this.prevNode);
            end = this;
        }
        if (start == null || end == null) return;
        // Example: start (0, 0, 0) and end (3, 4, 0) give yaw -90, pitch about -53.13 and length
        // 5. The start's outgoing handle and the end's incoming handle both take this straight
        // chord, and the length is not clamped here.
        Vec3 chord = end.ridePosition().m_82546_(start.ridePosition());
        if (chord.m_82556_() < 1.0e-8) return;
        double horizontal = Math.sqrt(chord.f_82479_ * chord.f_82479_ + chord.f_82481_ * chord.f_82481_);
        float yaw = Mth.m_14177_((float) Math.toDegrees(Math.atan2(-chord.f_82479_, chord.f_82481_)));
        float pitch = (float) -Math.toDegrees(Math.atan2(chord.f_82480_, horizontal));
        float length = (float) chord.m_82553_();
        start.assignOutgoingTangent(yaw, pitch, length);
        end.assignIncomingTangent(yaw, pitch, length);
        start.sync();
        end.sync();
        // Rebuilding from the start node also re-stamps the end node, because the end lies forward
        // of it in the chain.
        start.rebuildFromEdit();
    }

    /**
     * Passes yaw + 180 to setTrackYaw, which wraps it. Pitch is unchanged.
     */
    public void reverseTrackDirection() {
        this.setTrackYaw(this.trackYaw + 180.0f);
    }

    /**
     * Uses the position suggested from this node's outgoing handle.
     */
    @Nullable
    public BlockPos addNextNode(ServerPlayer player) {
        return this.addNextNode(player, this.suggestedNextNodePos());
    }

    @Nullable
    public BlockPos addNextNode(ServerPlayer player, BlockPos pos) {
        return this.addNextNode(player, pos, false);
    }

    @Nullable
    public BlockPos addNextNode(ServerPlayer player, BlockPos pos, boolean linear) {
        // Places nothing; the requested position is returned unchanged.
        return pos;
    }

    /**
     * Distance ahead is 1.5 times the handle length, clamped to 3..12. Example: handle 4 gives 6
     * blocks, handle 1 gives 3, handle 10 gives 12. RIDE_HEIGHT is subtracted so the result is the
     * block cell whose ride point would be near that spot.
     */
    public BlockPos suggestedNextNodePos() {
        Vec3 direction = this.authoredTangent().m_82541_();
        double distance = Mth.m_14008_(this.handleLength * 1.5, 3.0, 12.0);
        Vec3 ridePosition = this.ridePosition().m_82549_(direction.m_82490_(distance));
        return BlockPos.m_274561_(ridePosition.f_82479_, ridePosition.f_82480_ - RIDE_HEIGHT, ridePosition.f_82481_);
    }

    /**
     * Unlike cycleZone, this sets the zone directly and does nothing when it is unchanged.
     */
    public void setZone(CoasterSpline.NodeZone zone) {
        if (this.zone == zone) return;
        this.zone = zone;
        this.sync();
        this.invalidateChainSpline();
    }

    /**
     * Each station setter passes the other three current values through unchanged, so the whole
     * section ends up with one consistent set.
     */
    public void setStationDispatchTicks(int dispatchTicks) {
        this.applyStationSectionSettings(dispatchTicks, this.stationMinWaitTicks, this.stationDispatchMode, this.stationMaxTrains);
    }

    public void setStationMinWaitTicks(int minWaitTicks) {
        this.applyStationSectionSettings(this.stationDispatchTicks, minWaitTicks, this.stationDispatchMode, this.stationMaxTrains);
    }

    /**
     * A null mode is ignored rather than stored.
     */
    public void setStationDispatchMode(DispatchMode mode) {
        if (mode == null) return;
        this.applyStationSectionSettings(this.stationDispatchTicks, this.stationMinWaitTicks, mode, this.stationMaxTrains);
    }

    public void setStationMaxTrains(int maxTrains) {
        this.applyStationSectionSettings(this.stationDispatchTicks, this.stationMinWaitTicks, this.stationDispatchMode, maxTrains);
    }

    /**
     * Applies only when this node is LIFT_HILL and the speed is finite. The speed is clamped to
     * 0.02..1.5, so 2.0 becomes 1.5, and written to every node of the contiguous lift section. The
     * spline is cleared only if some node actually changed.
     */
    public void setLiftSpeed(float speed) {
        if (this.zone != CoasterSpline.NodeZone.LIFT_HILL || !Float.isFinite(speed)) return;
        float next = Mth.m_14036_(speed, 0.02f, 1.5f);
        boolean changed = false;
        for (CoasterAnchorEntity node : this.sameZoneSection()) {
            if (Float.compare(node.liftSpeed, next) == 0) continue;
            node.liftSpeed = next;
            node.sync();
            changed = true;
        }
        if (changed) this.invalidateChainSpline();
    }

    /**
     * Accepts BRAKE and BLOCK_BRAKE nodes and clamps to 0..1.5. sameZoneSection matches the exact
     * zone, so adjacent BRAKE and BLOCK_BRAKE sections are updated separately.
     */
    public void setBrakeSpeed(float speed) {
        if ((this.zone != CoasterSpline.NodeZone.BRAKE && this.zone != CoasterSpline.NodeZone.BLOCK_BRAKE)
                || !Float.isFinite(speed)) return;
        float next = Mth.m_14036_(speed, 0.0f, 1.5f);
        boolean changed = false;
        for (CoasterAnchorEntity node : this.sameZoneSection()) {
            if (Float.compare(node.brakeSpeed, next) == 0) continue;
            node.brakeSpeed = next;
            node.sync();
            changed = true;
        }
        if (changed) this.invalidateChainSpline();
    }

    /**
     * Ignored unless this node is a STATION. Dispatch is clamped to at least the minimum wait: a
     * minimum of 200 with dispatch 100 stores 200 for both. Trains are kept in 1..32. The spline
     * is not cleared because no station field goes into a control point.
     */
    private void applyStationSectionSettings(int dispatchTicks, int minWaitTicks, DispatchMode mode, int maxTrains) {
        if (this.zone != CoasterSpline.NodeZone.STATION) return;
        int min = Mth.m_14045_(minWaitTicks, 0, 2400);
        int dispatch = Mth.m_14045_(dispatchTicks, min, 2400);
        int trains = Mth.m_14045_(maxTrains, 1, 32);
        for (CoasterAnchorEntity node : this.sameZoneSection()) {
            if (node.stationDispatchTicks == dispatch
                    && node.stationMinWaitTicks == min
                    && node.stationDispatchMode == mode
                    && node.stationMaxTrains == trains) continue;
            node.stationDispatchTicks = dispatch;
            node.stationMinWaitTicks = min;
            node.stationDispatchMode = mode;
            node.stationMaxTrains = trains;
            node.sync();
        }
    }

    /**
     * Breadth-first search from this node, with removeFirst and addLast acting as a queue. It
     * follows a link only when both ends point at each other and share the zone, stops at
     * MAX_CHAIN_WALK nodes, and uses the visited set so a loop entirely in one zone is listed
     * once.
     */
    private List<CoasterAnchorEntity> sameZoneSection() {
        CoasterSpline.NodeZone sectionZone = this.zone;
        List<CoasterAnchorEntity> nodes = new ArrayList<>();
        Deque<CoasterAnchorEntity> stack = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        stack.add(this);
        while (!stack.isEmpty() && nodes.size() < MAX_CHAIN_WALK) {
            CoasterAnchorEntity node = stack.removeFirst();
            if (node.zone != sectionZone) continue;
            if (!visited.add(node.f_58858_)) continue;
            nodes.add(node);
            CoasterAnchorEntity prev = node.prevNode == null ? null : node.asAnchor(node.prevNode);
            if (prev != null && prev.zone == sectionZone && node.f_58858_.equals(prev.nextNode)) {
                stack.addLast(prev);
            }
            CoasterAnchorEntity next = node.nextNode == null ? null : node.asAnchor(node.nextNode);
            if (next != null && next.zone == sectionZone && node.f_58858_.equals(next.prevNode)) {
                stack.addLast(next);
            }
        }
        return nodes;
    }

    /**
     * Returns this node when it is a station, otherwise the first STATION node walking forward
     * from the head, or null if none is loaded.
     */
    @Nullable
    public CoasterAnchorEntity findStation() {
        if (this.zone == CoasterSpline.NodeZone.STATION) return this;
        BlockPos p = this.headNode != null ? this.headNode : this.f_58858_;
        Set<BlockPos> seen = new HashSet<>();
        int n = 0;
        while (p != null && seen.add(p) && n++ < MAX_CHAIN_WALK) {
            CoasterAnchorEntity e = this.asAnchor(p);
            if (e == null) break;
            if (e.zone == CoasterSpline.NodeZone.STATION) return e;
            p = e.nextNode;
        }
        return null;
    }

    /**
     * Compares m_82557_ values between each station's ride point and the reference. Because the
     * comparison is strict, ties keep the station found earlier in the walk.
     */
    @Nullable
    public CoasterAnchorEntity findNearestStation(Vec3 reference) {
        BlockPos p = this.headNode != null ? this.headNode : this.f_58858_;
        Set<BlockPos> seen = new HashSet<>();
        CoasterAnchorEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        int n = 0;
        while (p != null && seen.add(p) && n++ < MAX_CHAIN_WALK) {
            CoasterAnchorEntity e = this.asAnchor(p);
            if (e == null) break;
            if (e.zone == CoasterSpline.NodeZone.STATION) {
                double distance = e.ridePosition().m_82557_(reference);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = e;
                }
            }
            p = e.nextNode;
        }
        return nearest;
    }

    public void spawnStationTrain(ServerPlayer player, int carCount) {
    }

    /**
     * Counts train-head carts whose track head equals this chain's head, or this position when
     * there is no head. It scans every entity from m_8583_, so its cost grows with the level's
     * entity count. Returns 0 off the server.
     */
    public int countTrainsOnRide() {
        if (!(this.f_58857_ instanceof ServerLevel level)) return 0;
        BlockPos expected = this.headNode != null ? this.headNode : this.f_58858_;
        int count = 0;
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof CoasterCartEntity cart
                    && cart.isTrainHead()
                    && expected.equals(cart.getTrackHeadPosition())) count++;
        }
        return count;
    }

    /**
     * Pushes a snapshot of the loaded chain unless it equals the newest undo entry; record
     * equality compares every node field. Any recorded edit clears the redo stack.
     */
    public void recordEdit(ServerPlayer player) {
        ChainSnapshot snapshot = ChainSnapshot.capture(this);
        if (snapshot == null) return;
        EditHistory history = EDIT_HISTORY.computeIfAbsent(player.m_20148_(), ignored -> new EditHistory());
        if (!snapshot.equals(history.undo.peekFirst())) history.undo.addFirst(snapshot);
        history.redo.clear();
        history.trim();
    }

    /**
     * Before restoring, the current state of the chain at the snapshot's positions is captured, so
     * it can be pushed to redo. If restore fails, the popped snapshot goes back on top and redo is
     * unchanged.
     */
    @Nullable
    public BlockPos undoEdit(ServerPlayer player) {
        EditHistory history = EDIT_HISTORY.get(player.m_20148_());
        if (history == null || history.undo.isEmpty()) return null;
        ChainSnapshot target = history.undo.removeFirst();
        ChainSnapshot current = target.captureCurrent(this.f_58857_);
        BlockPos selected = target.restore(this.f_58857_, player, this.f_58858_);
        if (selected == null) {
            history.undo.addFirst(target);
            return null;
        }
        if (current != null) history.redo.addFirst(current);
        history.trim();
        // Drops the player's map entry once nothing is left to undo or redo.
        if (history.isEmpty()) EDIT_HISTORY.remove(player.m_20148_());
        return selected;
    }

    /**
     * Mirror of undoEdit: restores the newest redo snapshot and pushes the state it replaced onto
     * the undo stack.
     */
    @Nullable
    public BlockPos redoEdit(ServerPlayer player) {
        EditHistory history = EDIT_HISTORY.get(player.m_20148_());
        if (history == null || history.redo.isEmpty()) return null;
        ChainSnapshot target = history.redo.removeFirst();
        ChainSnapshot current = target.captureCurrent(this.f_58857_);
        BlockPos selected = target.restore(this.f_58857_, player, this.f_58858_);
        if (selected == null) {
            history.redo.addFirst(target);
            return null;
        }
        if (current != null) history.undo.addFirst(current);
        history.trim();
        if (history.isEmpty()) EDIT_HISTORY.remove(player.m_20148_());
        return selected;
    }

    @Nullable
    public BlockPos insertAfter(ServerPlayer player, boolean copyShape) {
        return null;
    }

    /**
     * Needs at least one loaded neighbour. The chain counts as closed when the last node of
     * loadedChain still has a nextNode, meaning the walk stopped at an already-visited or unloaded
     * node.
     */
    @Nullable
    public BlockPos deleteAndReconnect(ServerPlayer player) {
        CoasterAnchorEntity prev = this.prevNode == null ? null : this.asAnchor(this.prevNode);
        CoasterAnchorEntity next = this.nextNode == null ? null : this.asAnchor(this.nextNode);
        if (prev == null && next == null) return null;
        List<CoasterAnchorEntity> chain = this.loadedChain();
        boolean closed = !chain.isEmpty() && chain.get(chain.size() - 1).nextNode != null;
        // Closed chains of three or fewer loaded nodes are refused with a message to the player,
        // and nothing changes.
        if (closed && chain.size() <= 3) {
            player.m_5661_(Component.m_237113_("A closed coaster needs at least 3 nodes"), true);
            return null;
        }
        // The neighbours are bridged to each other before this block is removed. The next node is
        // preferred as the place to resume from, and the previous node is used when there is no
        // next.
        BlockPos reconnect = next != null ? next.f_58858_ : prev.f_58858_;
        if (prev != null) prev.nextNode = next == null ? null : next.f_58858_.m_7949_();
        if (next != null) next.prevNode = prev == null ? null : prev.f_58858_.m_7949_();
        this.nextNode = null;
        this.prevNode = null;
        this.clearOwnCachedSpline();
        if (prev != null) prev.sync();
        if (next != null) next.sync();
        // Replaces this block with the default state of Blocks.f_50016_ using flag 3. After this
        // call the reconnect node is looked up from the level again rather than through this
        // entity.
        this.f_58857_.m_7731_(this.f_58858_, Blocks.f_50016_.m_49966_(), 3);
        giveAnchorItems(player, 1);
        CoasterAnchorEntity reopened = this.f_58857_.m_7702_(reconnect) instanceof CoasterAnchorEntity be ? be : null;
        if (reopened != null) reopened.rebuildFromEdit();
        return reconnect;
    }

    /**
     * Works only on a chain end (no nextNode) with a non-null preset. A snapshot is taken first so
     * any failure part way through can restore the chain.
     */
    @Nullable
    public BlockPos applyPreset(ServerPlayer player, TrackPreset preset) {
        if (this.nextNode != null || preset == null) return null;
        ChainSnapshot snapshot = ChainSnapshot.capture(this);
        Vec3 head = this.ridePosition();
        Vec3 forward = this.authoredTangent().m_82541_();
        // Builds a local frame from the outgoing direction. Example: forward (0, 0, 1) gives side
        // (1, 0, 0) and up = forward × side = (0, 1, 0). A vertical forward has no horizontal
        // perpendicular, so side falls back to the x axis.
        Vec3 side = new Vec3(forward.f_82481_, 0.0, -forward.f_82479_);
        if (side.m_82556_() < 1.0e-8) side = new Vec3(1.0, 0.0, 0.0); else side = side.m_82541_();
        Vec3 up = forward.m_82537_(side).m_82541_();
        // Preset rolls are added to this node's resolved bank, or to 0 when it sets none, and
        // stored as absolute banks on the new nodes.
        float baseRoll = Float.isNaN(this.getResolvedBank()) ? 0.0f : this.getResolvedBank();
        // Each preset lists target ride points with a tangent direction and roll delta. CURVE_LEFT
        // moves along -side with roll -35. LOOP climbs to 9 up and comes back past the start.
        // CORKSCREW rolls by 90 more at each of its four points.
        List<PresetPoint> ahead = switch (preset) {
            case STRAIGHT -> List.of(new PresetPoint(head.m_82549_(forward.m_82490_(6.0)), forward, 0.0f));
            case CURVE_LEFT -> List.of(new PresetPoint(head.m_82549_(forward.m_82490_(5.0)).m_82546_(side.m_82490_(5.0)), side.m_82490_(-1.0), -35.0f));
            case CURVE_RIGHT -> List.of(new PresetPoint(head.m_82549_(forward.m_82490_(5.0)).m_82549_(side.m_82490_(5.0)), side, 35.0f));
            case SLOPE_UP -> List.of(new PresetPoint(head.m_82549_(forward.m_82490_(6.0)).m_82549_(up.m_82490_(3.5)), forward.m_82549_(up.m_82490_(0.55)), 0.0f));
            case SLOPE_DOWN -> List.of(new PresetPoint(head.m_82549_(forward.m_82490_(6.0)).m_82546_(up.m_82490_(3.5)), forward.m_82546_(up.m_82490_(0.55)), 0.0f));
            case LOOP -> List.of(
                    new PresetPoint(head.m_82549_(forward.m_82490_(4.0)).m_82549_(up.m_82490_(4.0)), up, 0.0f),
                    new PresetPoint(head.m_82549_(forward.m_82490_(1.5)).m_82549_(up.m_82490_(9.0)), forward.m_82490_(-1.0), 0.0f),
                    new PresetPoint(head.m_82546_(forward.m_82490_(2.0)).m_82549_(up.m_82490_(4.0)), up.m_82490_(-1.0), 0.0f),
                    new PresetPoint(head.m_82549_(forward.m_82490_(3.0)), forward, 0.0f));
            case CORKSCREW -> List.of(
                    new PresetPoint(head.m_82549_(forward.m_82490_(3.0)).m_82549_(side.m_82490_(2.0)).m_82549_(up.m_82490_(2.0)), forward.m_82549_(side).m_82549_(up), 90.0f),
                    new PresetPoint(head.m_82549_(forward.m_82490_(6.0)).m_82549_(up.m_82490_(4.0)), forward.m_82546_(side), 180.0f),
                    new PresetPoint(head.m_82549_(forward.m_82490_(9.0)).m_82546_(side.m_82490_(2.0)).m_82549_(up.m_82490_(2.0)), forward.m_82546_(side).m_82546_(up), 270.0f),
                    new PresetPoint(head.m_82549_(forward.m_82490_(12.0)), forward.m_82549_(side), 360.0f));
        };
        // Item availability is checked for all points at once, before any node is placed.
        if (!hasAnchorItems(player, ahead.size())) return null;
        CoasterAnchorEntity last = this;
        for (PresetPoint point : ahead) {
            // Each point's cell is searched from the previous node, so the cell that node occupies
            // is never chosen.
            BlockPos pos = last.findEmptyAnchorCell(point.position());
            if (pos == null) {
                if (snapshot != null) snapshot.restore(this.f_58857_, player, this.f_58858_);
                return null;
            }
            BlockPos added = last.addNextNode(player, pos, false);
            if (added == null || !(this.f_58857_.m_7702_(added) instanceof CoasterAnchorEntity next)) {
                if (snapshot != null) snapshot.restore(this.f_58857_, player, this.f_58858_);
                return null;
            }
            next.moveRidePointTo(point.position());
            // Handle reach is 0.8 of the distance from the previous ride point, clamped to 1..12.
            // Example: a STRAIGHT point 6 blocks ahead gives 4.8.
            double reach = Mth.m_14008_(last.ridePosition().m_82554_(point.position()) * 0.8, 1.0, 12.0);
            next.assignVectorToBoth(point.tangent().m_82541_().m_82490_(reach));
            next.bankOverride = baseRoll + point.rollDelta();
            next.bankAbsolute = true;
            next.sync();
            last = next;
        }
        // One rebuild at the end re-stamps the head over all the added nodes.
        this.rebuildFromEdit();
        return last.f_58858_;
    }

    /**
     * Copies handles, bank, zone and section settings, but not links, head, height or position
     * offsets.
     */
    private void copyShapeFrom(CoasterAnchorEntity other) {
        this.trackYaw = other.trackYaw;
        this.trackPitch = other.trackPitch;
        this.handleLength = other.handleLength;
        this.incomingTrackYaw = other.incomingTrackYaw;
        this.incomingTrackPitch = other.incomingTrackPitch;
        this.incomingHandleLength = other.incomingHandleLength;
        this.handlesSplit = other.handlesSplit;
        this.authoredTangent = other.authoredTangent;
        this.bankOverride = other.bankOverride;
        this.bankAbsolute = other.bankAbsolute;
        this.zone = other.zone;
        this.stationDispatchTicks = other.stationDispatchTicks;
        this.stationMinWaitTicks = other.stationMinWaitTicks;
        this.stationDispatchMode = other.stationDispatchMode;
        this.stationMaxTrains = other.stationMaxTrains;
        this.liftSpeed = other.liftSpeed;
        this.brakeSpeed = other.brakeSpeed;
    }

    /**
     * Same angle math as setTangentVector, but it writes one direction and length to both handles,
     * joins them, and does not sync.
     */
    private void assignVectorToBoth(Vec3 vector) {
        double horizontal = Math.sqrt(vector.f_82479_ * vector.f_82479_ + vector.f_82481_ * vector.f_82481_);
        float yaw = Mth.m_14177_((float) Math.toDegrees(Math.atan2(-vector.f_82479_, vector.f_82481_)));
        float pitch = Mth.m_14036_((float) -Math.toDegrees(Math.atan2(vector.f_82480_, horizontal)), -89.0f, 89.0f);
        float length = (float) Mth.m_14008_(vector.m_82553_(), 0.25, 32.0);
        this.incomingTrackYaw = yaw;
        this.trackYaw = yaw;
        this.incomingTrackPitch = pitch;
        this.trackPitch = pitch;
        this.incomingHandleLength = length;
        this.handleLength = length;
        this.handlesSplit = false;
        this.authoredTangent = true;
    }

    /**
     * ridePosition changes linearly with the offsets, so adding the difference moves the ride
     * point exactly to the target. Example: current (10.5, 64.55, 0.5) and target (11, 66, 0.5)
     * add 0.5 to x and 1.45 to y. No clamping and no sync.
     */
    private void moveRidePointTo(Vec3 target) {
        Vec3 current = this.ridePosition();
        this.positionOffsetX += (float) (target.f_82479_ - current.f_82479_);
        this.positionOffsetY += (float) (target.f_82480_ - current.f_82480_);
        this.positionOffsetZ += (float) (target.f_82481_ - current.f_82481_);
    }

    /**
     * Searches rings of radius 0, 1, 2 around the target cell. Within each ring it tries y offsets
     * in the order 0, +1, -1, +2, -2, and only border cells whose larger of |dx| and |dz| equals
     * the radius. That is at most 125 cells. It returns the first loaded cell whose state reports
     * m_247087_, other than this block's own cell.
     */
    @Nullable
    private BlockPos findEmptyAnchorCell(Vec3 ridePosition) {
        BlockPos center = BlockPos.m_274561_(ridePosition.f_82479_, ridePosition.f_82480_ - RIDE_HEIGHT, ridePosition.f_82481_);
        int[] yLevels = {0, 1, -1, 2, -2};
        for (int radius = 0; radius <= 2; radius++) {
            for (int dy : yLevels) {
                for (int dx = -radius; dx <= radius; dx++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        if (radius > 0 && Math.max(Math.abs(dx), Math.abs(dz)) != radius) continue;
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        if (pos.equals(this.f_58858_)) continue;
                        if (this.f_58857_.m_46749_(pos) && this.f_58857_.m_8055_(pos).m_247087_()) {
                            return pos;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true at once when the player's m_150110_().f_35937_ flag is set.
     */
    private static boolean hasAnchorItems(ServerPlayer player, int amount) {
        if (player.m_150110_().f_35937_) return true;
        int count = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
        }
        return count >= amount;
    }

    /**
     * After the availability check, it takes items from inventory slots in index order, each slot
     * giving at most its stack count, until the amount is reached.
     */
    private static boolean takeAnchorItems(ServerPlayer player, int amount) {
        if (!hasAnchorItems(player, amount)) return false;
        if (player.m_150110_().f_35937_) return true;
        int remaining = amount;
        for (int i = 0; i < player.m_150109_().m_6643_() && remaining > 0; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            int removed = Math.min(remaining, stack.m_41613_());
            stack.m_41774_(removed);
            remaining -= removed;
        }
        return true;
    }

    private static void giveAnchorItems(ServerPlayer player, int amount) {
    }

    /**
     * First walks back through prevNode to find where the chain starts. Example loop A→B→C→A
     * called on A: the backward walk reaches C, then B, whose prev is A, and stops with B. The
     * forward walk then gives [B, C, A], with this node last.
     */
    private List<CoasterAnchorEntity> loadedChain() {
        CoasterAnchorEntity committed = this;
        Set<BlockPos> seen = new HashSet<>();
        while (committed.prevNode != null && seen.add(committed.f_58858_)) {
            CoasterAnchorEntity prev = committed.asAnchor(committed.prevNode);
            if (prev == null || prev == this) break;
            committed = prev;
        }
        List<CoasterAnchorEntity> nodes = new ArrayList<>();
        Set<BlockPos> walked = new HashSet<>();
        CoasterAnchorEntity current = committed;
        // The forward walk stops at a missing or unloaded next node, at a revisit, or at
        // MAX_CHAIN_WALK nodes.
        while (current != null && walked.add(current.f_58858_) && nodes.size() < MAX_CHAIN_WALK) {
            nodes.add(current);
            current = current.nextNode == null ? null : current.asAnchor(current.nextNode);
        }
        return nodes;
    }

    /**
     * Finds the current value among the presets, with NaN matching NaN. A value that is not a
     * preset leaves current at -1, so the next value is the first preset, NaN, which clears the
     * bank. Example: 45 goes to 60, and 60 wraps to NaN.
     */
    public void cycleBank() {
        int current = -1;
        for (int i = 0; i < BANK_PRESETS.length; i++) {
            if (Float.isNaN(this.bankOverride) ? Float.isNaN(BANK_PRESETS[i])
                    : Float.compare(this.bankOverride, BANK_PRESETS[i]) == 0) {
                current = i;
                break;
            }
        }
        this.setBankOverride(BANK_PRESETS[(current + 1) % BANK_PRESETS.length]);
    }

    public enum DispatchMode { MANUAL, TIMED, BLOCK_CLEAR }

    public enum TrackPreset { STRAIGHT, CURVE_LEFT, CURVE_RIGHT, SLOPE_UP, SLOPE_DOWN, LOOP, CORKSCREW }

    /**
     * The tangent is only a direction, rescaled by the distance to the previous node. rollDelta is
     * added to the base roll.
     */
    private record PresetPoint(Vec3 position, Vec3 tangent, float rollDelta) {}

    /**
     * The front of each deque is the newest entry and the back is the oldest.
     */
    private static final class EditHistory {
        final Deque<ChainSnapshot> undo = new ArrayDeque<>();
        final Deque<ChainSnapshot> redo = new ArrayDeque<>();

        void trim() {
            while (this.undo.size() > MAX_HISTORY) this.undo.removeLast();
            while (this.redo.size() > MAX_HISTORY) this.redo.removeLast();
        }

        boolean isEmpty() {
            return this.undo.isEmpty() && this.redo.isEmpty();
        }
    }

    /**
     * Holds every saved node field except headNode and collisionId. apply clears headNode so that
     * the rebuild after restore stamps it again.
     */
    private record NodeSnapshot(
            BlockPos position,
            BlockState state,
            @Nullable BlockPos next,
            @Nullable BlockPos previous,
            float bank,
            boolean bankAbsolute,
            CoasterSpline.NodeZone zone,
            float yaw,
            float pitch,
            float handle,
            float incomingYaw,
            float incomingPitch,
            float incomingHandle,
            boolean handlesSplit,
            boolean authoredTangent,
            int heightOffset,
            float x,
            float y,
            float z,
            int dispatch,
            int minWait,
            DispatchMode mode,
            int maxTrains,
            float liftSpeed,
            float brakeSpeed) {

        static NodeSnapshot capture(CoasterAnchorEntity node) {
            return new NodeSnapshot(
                    node.f_58858_.m_7949_(),
                    node.m_58900_(),
                    node.nextNode,
                    node.prevNode,
                    node.bankOverride,
                    node.bankAbsolute,
                    node.zone,
                    node.trackYaw,
                    node.trackPitch,
                    node.handleLength,
                    node.incomingTrackYaw,
                    node.incomingTrackPitch,
                    node.incomingHandleLength,
                    node.handlesSplit,
                    node.authoredTangent,
                    node.heightOffset,
                    node.positionOffsetX,
                    node.positionOffsetY,
                    node.positionOffsetZ,
                    node.stationDispatchTicks,
                    node.stationMinWaitTicks,
                    node.stationDispatchMode,
                    node.stationMaxTrains,
                    node.liftSpeed,
                    node.brakeSpeed);
        }

        /**
         * Writes the fields directly, with no clamping and no sync. restore syncs each node and
         * clears its spline afterwards.
         */
        void apply(CoasterAnchorEntity node) {
            node.nextNode = this.next;
            node.prevNode = this.previous;
            node.bankOverride = this.bank;
            node.bankAbsolute = this.bankAbsolute;
            node.zone = this.zone;
            node.trackYaw = this.yaw;
            node.trackPitch = this.pitch;
            node.handleLength = this.handle;
            node.incomingTrackYaw = this.incomingYaw;
            node.incomingTrackPitch = this.incomingPitch;
            node.incomingHandleLength = this.incomingHandle;
            node.handlesSplit = this.handlesSplit;
            node.authoredTangent = this.authoredTangent;
            node.heightOffset = this.heightOffset;
            node.positionOffsetX = this.x;
            node.positionOffsetY = this.y;
            node.positionOffsetZ = this.z;
            node.stationDispatchTicks = this.dispatch;
            node.stationMinWaitTicks = this.minWait;
            node.stationDispatchMode = this.mode;
            node.stationMaxTrains = this.maxTrains;
            node.liftSpeed = this.liftSpeed;
            node.brakeSpeed = this.brakeSpeed;
            node.headNode = null;
        }
    }

    /**
     * Records the dimension so that restore refuses to apply the snapshot in a different level.
     */
    private record ChainSnapshot(ResourceKey<Level> dimension, List<NodeSnapshot> nodes) {

        @Nullable
        static ChainSnapshot capture(CoasterAnchorEntity reference) {
            if (reference.f_58857_ == null) return null;
            // loadedChain always contains the reference node, so the empty check below only guards
            // against a change to that walk.
            List<CoasterAnchorEntity> chain = reference.loadedChain();
            if (chain.isEmpty()) return null;
            List<NodeSnapshot> nodes = new ArrayList<>(chain.size());
            for (CoasterAnchorEntity node : chain) nodes.add(NodeSnapshot.capture(node));
            return new ChainSnapshot(reference.f_58857_.m_46472_(), List.copyOf(nodes));
        }

        /**
         * Runs only on the server, in the snapshot's dimension, with a non-empty snapshot. It
         * looks up the current chain through the first snapshot position that is still an anchor.
         * If none is, the current chain is empty and every node counts as added.
         */
        @Nullable
        BlockPos restore(@Nullable Level level, ServerPlayer player, BlockPos selectedIfPresent) {
            if (level == null || level.f_46443_ || !level.m_46472_().equals(this.dimension) || this.nodes.isEmpty()) return null;
            CoasterAnchorEntity reference = null;
            for (NodeSnapshot snapshot : this.nodes) if (level.m_7702_(snapshot.position()) instanceof CoasterAnchorEntity e) {
                reference = e;
                break;
            }
            List<CoasterAnchorEntity> current = reference == null ? List.of() : reference.loadedChain();
            Set<BlockPos> desired = new HashSet<>();
            for (NodeSnapshot snapshot : this.nodes) desired.add(snapshot.position());

            // Items follow the difference in node counts. Example: a 5-node snapshot replacing a
            // 3-node chain takes 2 items. If they cannot be taken, null is returned before
            // anything changes.
            int added = this.nodes.size() - current.size();
            if (added > 0 && !takeAnchorItems(player, added)) return null;
            if (added < 0) giveAnchorItems(player, -added);

            // Nodes of the current chain that are absent from the snapshot lose their links and
            // cached spline before their block is removed.
            for (CoasterAnchorEntity node : current) {
                if (desired.contains(node.f_58858_)) continue;
                node.nextNode = null;
                node.prevNode = null;
                node.clearOwnCachedSpline();
                level.m_7731_(node.f_58858_, Blocks.f_50016_.m_49966_(), 3);
            }
            // Missing snapshot positions get their saved block state back before any fields are
            // applied, so the lookup below can find their block entities.
            for (NodeSnapshot snapshot : this.nodes) {
                if (!(level.m_7702_(snapshot.position()) instanceof CoasterAnchorEntity)) level.m_7731_(snapshot.position(), snapshot.state(), 3);
            }
            CoasterAnchorEntity newHead = null;
            for (NodeSnapshot snapshot : this.nodes) {
                if (!(level.m_7702_(snapshot.position()) instanceof CoasterAnchorEntity node)) continue;
                snapshot.apply(node);
                node.clearOwnCachedSpline();
                node.sync();
                if (newHead == null) newHead = node;
            }
            if (newHead == null) return null;
            // The first restored node is only a starting point. rebuildFromEdit walks back to find
            // the real head, or uses that node when the chain is closed.
            newHead.rebuildFromEdit();
            // Keeps the caller's selection if that position is part of the restored chain,
            // otherwise returns the starting node's position.
            return desired.contains(selectedIfPresent) ? selectedIfPresent : newHead.f_58858_;
        }

        /**
         * Captures the chain that now contains the first snapshot position still holding an
         * anchor, or returns null when none does or the dimension differs.
         */
        @Nullable
        ChainSnapshot captureCurrent(@Nullable Level level) {
            if (level == null || !level.m_46472_().equals(this.dimension)) return null;
            for (NodeSnapshot snapshot : this.nodes) {
                if (level.m_7702_(snapshot.position()) instanceof CoasterAnchorEntity e) return ChainSnapshot.capture(e);
            }
            return null;
        }
    }

    /**
     * Marks the entity changed with m_6596_, then calls m_7260_ with the unchanged state and flag
     * 3. The data sent with that update comes from m_58483_.
     */
    private void sync() {
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    /**
     * Walks back through prevNode until a node has none, is not loaded, or points back at this
     * node. Example: A→B→C called on C gives head A. The loop A→B→C→A called on B passes A and C,
     * finds C's prev is B, and makes B the head.
     */
    private void rebuildFromEdit() {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        BlockPos p = this.f_58858_;
        boolean closed = false;
        int n = 0;
        while (n++ < MAX_CHAIN_WALK) {
            CoasterAnchorEntity e = this.asAnchor(p);
            if (e == null || e.prevNode == null) break;
            if (e.prevNode.equals(this.f_58858_)) {
                closed = true;
                break;
            }
            p = e.prevNode;
        }
        BlockPos newHead = closed ? this.f_58858_ : p;
        this.stampHeadAndInvalidate(newHead);
    }

    private void invalidateChainSpline() {
        if (this.f_58857_ == null) return;
        this.invalidateHeadSpline();
    }

    /**
     * Clears the head's spline. If the head position is not loaded and is not this node, nothing
     * is cleared.
     */
    private void invalidateHeadSpline() {
        BlockPos head = this.headNode != null ? this.headNode : this.f_58858_;
        CoasterAnchorEntity headEntity = this.asAnchor(head);
        if (headEntity != null) headEntity.clearOwnCachedSpline();
        else if (head.equals(this.f_58858_)) this.clearOwnCachedSpline();
    }

    /**
     * Bumps the generation even when no spline was cached, and marks the entity changed so the
     * changes are saved.
     */
    private void clearOwnCachedSpline() {
        this.cachedSpline = null;
        this.generation++;
        // Collision is left in place while a client position preview is active.
        if (!this.clientPositionPreview) this.removeCollision();
        this.m_6596_();
    }

    /**
     * Walks forward from the head, clearing every node's spline and stamping the head position.
     * Only nodes whose head actually changed are synced. The visited set stops the walk when a
     * closed loop returns to the head.
     */
    private void stampHeadAndInvalidate(BlockPos head) {
        Set<BlockPos> visited = new HashSet<>();
        BlockPos p = head;
        int n = 0;
        while (p != null && visited.add(p) && n++ < MAX_CHAIN_WALK) {
            CoasterAnchorEntity e = this.asAnchor(p);
            if (e == null) break;
            e.clearOwnCachedSpline();
            if (!head.equals(e.headNode)) {
                e.headNode = head;
                e.sync();
            }
            p = e.nextNode;
        }
        CoasterAnchorEntity headEntity = this.asAnchor(head);
        if (headEntity != null) headEntity.clearOwnCachedSpline();
    }

    /**
     * Returns null when there is no level or the position holds some other kind of block entity.
     */
    private CoasterAnchorEntity asAnchor(BlockPos pos) {
        return this.f_58857_ != null && this.f_58857_.m_7702_(pos) instanceof CoasterAnchorEntity be ? be : null;
    }

    /**
     * Non-head nodes forward to the head and get null when it is not loaded. A null build result,
     * from too few nodes, is not cached, so every call tries again.
     */
    @Nullable
    public CoasterSpline getOrBuildSpline() {
        if (this.headNode != null && !this.headNode.equals(this.f_58858_)) {
            CoasterAnchorEntity head = this.asAnchor(this.headNode);
            return head != null ? head.getOrBuildSpline() : null;
        }
        if (this.cachedSpline != null) return this.cachedSpline;
        this.cachedSpline = this.buildSpline();
        if (this.cachedSpline != null && this.f_58857_ != null) {
            if (!this.clientPositionPreview) this.updateCollision();
        }
        return this.cachedSpline;
    }

    /**
     * Any previously registered id that differs from the stable id is unregistered before the new
     * boxes are registered. Saving always reports the stable id afterwards.
     */
    private void updateCollision() {
        if (this.f_58857_ == null || this.cachedSpline == null) return;
        UUID stableId = this.stableCollisionId();
        if (this.collisionId != null && !this.collisionId.equals(stableId)) {
            TravelersCollisionHandler.removePersistent(this.f_58857_, this.collisionId);
            this.registeredCollisionIds.remove(this.collisionId);
        }
        for (UUID registeredId : new HashSet<>(this.registeredCollisionIds)) {
            if (!registeredId.equals(stableId)) {
                TravelersCollisionHandler.removePersistent(this.f_58857_, registeredId);
                this.registeredCollisionIds.remove(registeredId);
            }
        }
        if (!stableId.equals(this.collisionId)) {
            this.collisionId = stableId;
            // Marked changed so the new id is written by jsSave.
            this.m_6596_();
        }
        this.cachedTrackBoxes = this.cachedSpline.sampleTrackBoxes(TRACK_BOX_STEP, TRACK_BOX_HALF_WIDTH, TRACK_BOX_HALF_HEIGHT);
        this.cachedTrackBounds = unionOf(this.cachedTrackBoxes);
        TravelersCollisionHandler.registerPersistent(this.f_58857_, stableId, this.cachedTrackBoxes);
        this.registeredCollisionIds.add(stableId);
    }

    /**
     * Builds a name-based UUID from the dimension's location and the packed block position, so the
     * same node in the same dimension always gets the same id, including after a reload. Without a
     * level, "unbound" stands in for the dimension.
     */
    private UUID stableCollisionId() {
        String dimension = this.f_58857_ == null ? "unbound" : this.f_58857_.m_46472_().m_135782_().toString();
        String key = "galtazo:coaster/" + dimension + "/" + this.f_58858_.m_121878_();
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns null for an empty list. Otherwise it merges boxes pairwise with m_82367_.
     */
    @Nullable
    private static AABB unionOf(List<AABB> boxes) {
        AABB result = null;
        for (AABB box : boxes) {
            result = result == null ? box : result.m_82367_(box);
        }
        return result;
    }

    /**
     * Removes every tracked id, the saved id and the stable id, even if that one was never
     * registered here, so entries left from before a reload are cleared too. collisionId itself is
     * kept because it is saved data.
     */
    private void removeCollision() {
        if (this.f_58857_ != null) {
            Set<UUID> ids = new HashSet<>(this.registeredCollisionIds);
            if (this.collisionId != null) ids.add(this.collisionId);
            ids.add(this.stableCollisionId());
            for (UUID id : ids) {
                TravelersCollisionHandler.removePersistent(this.f_58857_, id);
            }
        }
        this.registeredCollisionIds.clear();
        this.cachedTrackBoxes = null;
        this.cachedTrackBounds = null;
    }

    /**
     * Runs only on the server, on the head, once track boxes exist. Players are searched within
     * the track bounds grown by 1, and any player for whom m_5833_ is true is skipped.
     */
    public void pushOverlappingEntities() {
        if (this.f_58857_ == null || this.f_58857_.f_46443_
                || this.cachedTrackBoxes == null || this.cachedTrackBounds == null) return;
        if (this.headNode != null && !this.headNode.equals(this.f_58858_)) return;
        List<Player> players = this.f_58857_.m_45976_(Player.class, this.cachedTrackBounds.m_82400_(1.0));
        if (players.isEmpty()) return;
        for (Player player : players) {
            if (player.m_5833_()) continue;
            Vec3 push = Vec3.f_82478_;
            int collisions = 0;
            for (AABB box : this.cachedTrackBoxes) {
                if (!box.m_82381_(player.m_20191_())) continue;
                // Each overlapped box adds a horizontal unit vector pointing from the box centre
                // to the player. A player exactly above a centre uses +x.
                Vec3 away = player.m_20182_().m_82546_(box.m_82399_());
                Vec3 horizontal = new Vec3(away.f_82479_, 0.0, away.f_82481_);
                if (horizontal.m_82556_() < 1.0e-4) horizontal = new Vec3(1.0, 0.0, 0.0);
                push = push.m_82549_(horizontal.m_82541_());
                collisions++;
            }
            // Pushes that cancel out are skipped. Example: overlaps pointing (1, 0, 0) and (0, 0,
            // 1) sum to (1, 0, 1) and give a correction of about 0.0212 on x and z.
            if (collisions == 0 || push.m_82556_() < 1.0e-6) continue;
            // Nudge the player gently and horizontally away from the overlapped track boxes.
            Vec3 correction = push.m_82541_().m_82490_(0.03);
            player.m_20256_(player.m_20184_().m_82520_(correction.f_82479_, 0.01, correction.f_82481_));
            // Adds 0.01 upward on top of the horizontal correction, and sets f_19864_ after
            // changing the velocity.
            player.f_19864_ = true;
        }
    }

    /**
     * Runs only on the server and only on the head. It builds a missing spline, which also
     * registers its collision.
     */
    public void ensureFresh() {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        if (this.headNode == null || this.headNode.equals(this.f_58858_)) {
            if (this.cachedSpline == null) this.getOrBuildSpline();
        }
    }

    /**
     * Walks forward from this node, with only a seen set as a limit. It stops at an unloaded node
     * and marks the chain closed when a next link points at any node already seen.
     */
    @Nullable
    private CoasterSpline buildSpline() {
        List<CoasterAnchorEntity> nodes = new ArrayList<>();
        boolean closed = false;
        {
            BlockPos p = this.f_58858_;
            Set<BlockPos> seen = new HashSet<>();
            while (p != null && seen.add(p)) {
                CoasterAnchorEntity e = this.asAnchor(p);
                if (e == null) break;
                nodes.add(e);
                BlockPos nxt = e.nextNode;
                if (nxt != null && seen.contains(nxt)) {
                    closed = true;
                    break;
                }
                p = nxt;
            }
        }
        // A closed spline needs at least 3 nodes and an open one 2. Otherwise null is returned and
        // nothing is cached.
        int min = closed ? 3 : 2;
        if (nodes.size() < min) return null;
        List<CoasterSpline.ControlPoint> pts = new ArrayList<>(nodes.size());
        // Roll carries from node to node. Example: banks absolute 20, none, relative +10 give
        // control-point banks 20, NaN, 30.
        float roll = 0.0f;
        for (int i = 0; i < nodes.size(); i++) {
            CoasterAnchorEntity e = nodes.get(i);
            Vec3 tangent = e.authoredTangent ? e.authoredTangent() : inferredLegacyTangent(nodes, i, closed);
            float bank = Float.NaN;
            if (!Float.isNaN(e.bankOverride)) {
                roll = e.bankAbsolute ? e.bankOverride : roll + e.bankOverride;
                bank = roll;
            }
            // Nodes without authored tangents use the inferred vector for both their incoming and
            // outgoing handles.
            Vec3 incoming = e.authoredTangent ? e.incomingTangent() : tangent;
            pts.add(new CoasterSpline.ControlPoint(
                    e.ridePosition(),
                    incoming,
                    tangent,
                    bank,
                    e.zone,
                    e.liftSpeed,
                    e.brakeSpeed));
        }
        return new CoasterSpline(pts, closed);
    }

    /**
     * At open ends the direction points toward the single neighbour, and the length is that
     * distance. Elsewhere, and at every node of a closed chain via floorMod wrapping, the
     * direction is next minus previous and the length is the mean of the two distances. The length
     * is clamped to 0.5..8, and a zero direction becomes +z.
     */
    private static Vec3 inferredLegacyTangent(List<CoasterAnchorEntity> nodes, int index, boolean closed) {
        int count = nodes.size();
        Vec3 position = nodes.get(index).ridePosition();
        Vec3 direction;
        double chord;
        if (!closed && (index <= 0 || index >= count - 1)) {
            if (index == 0) {
                Vec3 next = nodes.get(1).ridePosition();
                direction = next.m_82546_(position);
                chord = direction.m_82553_();
            } else {
                Vec3 previous = nodes.get(index - 1).ridePosition();
                direction = position.m_82546_(previous);
                chord = direction.m_82553_();
            }
        } else {
            // Example: previous (0, 0, 0), here (4, 0, 0), next (8, 0, 6) give direction (0.8, 0,
            // 0.6) and length (4 + 7.21) / 2 ≈ 5.61.
            Vec3 previous = nodes.get(Math.floorMod(index - 1, count)).ridePosition();
            Vec3 next = nodes.get((index + 1) % count).ridePosition();
            direction = next.m_82546_(previous);
            chord = (position.m_82554_(previous) + position.m_82554_(next)) * 0.5;
        }
        if (direction.m_82556_() < 1.0e-8) direction = new Vec3(0.0, 0.0, 1.0);
        return direction.m_82541_().m_82490_(Mth.m_14008_(chord, 0.5, 8.0));
    }

    @Override
    protected void jsSave(@NotNull CompoundTag tag) {
        // Positions are saved as packed longs from m_121878_. Links, head and collisionId are
        // written only when present, while bank is written even when NaN.
        if (this.nextNode != null) tag.m_128356_("next", this.nextNode.m_121878_());
        if (this.prevNode != null) tag.m_128356_("prev", this.prevNode.m_121878_());
        if (this.headNode != null) tag.m_128356_("head", this.headNode.m_121878_());
        if (this.collisionId != null) tag.m_128359_("collisionId", this.collisionId.toString());
        tag.m_128350_("bank", this.bankOverride);
        tag.m_128379_("bankAbsolute", this.bankAbsolute);
        tag.m_128359_("zone", this.zone.name());
        tag.m_128350_("trackYaw", this.trackYaw);
        tag.m_128350_("trackPitch", this.trackPitch);
        tag.m_128350_("handleLength", this.handleLength);
        tag.m_128350_("incomingTrackYaw", this.incomingTrackYaw);
        tag.m_128350_("incomingTrackPitch", this.incomingTrackPitch);
        tag.m_128350_("incomingHandleLength", this.incomingHandleLength);
        tag.m_128379_("handlesSplit", this.handlesSplit);
        tag.m_128379_("authoredTangent", this.authoredTangent);
        tag.m_128405_("heightOffset", this.heightOffset);
        tag.m_128350_("positionOffsetX", this.positionOffsetX);
        tag.m_128350_("positionOffsetY", this.positionOffsetY);
        tag.m_128350_("positionOffsetZ", this.positionOffsetZ);
        tag.m_128405_("stationDispatchTicks", this.stationDispatchTicks);
        tag.m_128405_("stationMinWaitTicks", this.stationMinWaitTicks);
        tag.m_128359_("stationDispatchMode", this.stationDispatchMode.name());
        tag.m_128405_("stationMaxTrains", this.stationMaxTrains);
        tag.m_128350_("liftSpeed", this.liftSpeed);
        tag.m_128350_("brakeSpeed", this.brakeSpeed);
    }

    @Override
    protected void jsLoad(@NotNull CompoundTag tag) {
        // Old values are kept so the method can tell afterwards whether the spline or collision
        // needs refreshing.
        BlockPos oldNext = this.nextNode;
        BlockPos oldPrev = this.prevNode;
        BlockPos oldHead = this.headNode;
        float oldBank = this.bankOverride;
        boolean oldBankAbsolute = this.bankAbsolute;
        CoasterSpline.NodeZone oldZone = this.zone;
        float oldYaw = this.trackYaw;
        float oldPitch = this.trackPitch;
        float oldHandle = this.handleLength;
        float oldIncomingYaw = this.incomingTrackYaw;
        float oldIncomingPitch = this.incomingTrackPitch;
        float oldIncomingHandle = this.incomingHandleLength;
        boolean oldHandlesSplit = this.handlesSplit;
        boolean oldAuthoredTangent = this.authoredTangent;
        int oldHeightOffset = this.heightOffset;
        float oldOffsetX = this.positionOffsetX;
        float oldOffsetY = this.positionOffsetY;
        float oldOffsetZ = this.positionOffsetZ;
        float oldLiftSpeed = this.liftSpeed;
        float oldBrakeSpeed = this.brakeSpeed;
        UUID oldCollisionId = this.collisionId;
        this.nextNode = tag.m_128441_("next") ? BlockPos.m_122022_(tag.m_128454_("next")) : null;
        this.prevNode = tag.m_128441_("prev") ? BlockPos.m_122022_(tag.m_128454_("prev")) : null;
        this.headNode = tag.m_128441_("head") ? BlockPos.m_122022_(tag.m_128454_("head")) : null;
        this.collisionId = null;
        if (tag.m_128441_("collisionId")) {
            try {
                this.collisionId = UUID.fromString(tag.m_128461_("collisionId"));
            } catch (IllegalArgumentException ignored) {
                this.collisionId = null;
            }
        }
        // A saved collision id that differs from the one in memory causes the old id to be
        // unregistered right away.
        if (this.f_58857_ != null && oldCollisionId != null && !oldCollisionId.equals(this.collisionId)) {
            TravelersCollisionHandler.removePersistent(this.f_58857_, oldCollisionId);
            this.registeredCollisionIds.remove(oldCollisionId);
        }
        this.bankOverride = tag.m_128441_("bank") ? tag.m_128457_("bank") : Float.NaN;
        // A missing key loads as relative, unlike new nodes, which start absolute. A missing bank
        // loads as NaN, meaning no bank.
        this.bankAbsolute = tag.m_128441_("bankAbsolute") ? tag.m_128471_("bankAbsolute") : false;
        try {
            // A zone name that is not a NodeZone constant falls back to NORMAL instead of failing
            // the load.
            this.zone = CoasterSpline.NodeZone.valueOf(tag.m_128461_("zone"));
        } catch (IllegalArgumentException ignored2) {
            this.zone = CoasterSpline.NodeZone.NORMAL;
        }
        this.trackYaw = tag.m_128457_("trackYaw");
        this.trackPitch = tag.m_128457_("trackPitch");
        this.handleLength = tag.m_128441_("handleLength") ? tag.m_128457_("handleLength") : 4.0f;
        // When the incoming keys are missing, the incoming handle mirrors the outgoing one just
        // loaded.
        this.incomingTrackYaw = tag.m_128441_("incomingTrackYaw") ? tag.m_128457_("incomingTrackYaw") : this.trackYaw;
        this.incomingTrackPitch = tag.m_128441_("incomingTrackPitch") ? tag.m_128457_("incomingTrackPitch") : this.trackPitch;
        this.incomingHandleLength = tag.m_128441_("incomingHandleLength") ? tag.m_128457_("incomingHandleLength") : this.handleLength;
        this.handlesSplit = tag.m_128471_("handlesSplit");
        this.authoredTangent = tag.m_128471_("authoredTangent");
        this.heightOffset = tag.m_128451_("heightOffset");
        this.positionOffsetX = tag.m_128457_("positionOffsetX");
        this.positionOffsetY = tag.m_128457_("positionOffsetY");
        this.positionOffsetZ = tag.m_128457_("positionOffsetZ");
        if (this.clientPositionPreview && this.f_58857_ != null && this.f_58857_.f_46443_) {
            // Keep the offset of an active local position preview.
            this.positionOffsetX = oldOffsetX;
            this.positionOffsetY = oldOffsetY;
            this.positionOffsetZ = oldOffsetZ;
        }
        this.stationDispatchTicks = tag.m_128441_("stationDispatchTicks") ? tag.m_128451_("stationDispatchTicks") : 100;
        this.stationMinWaitTicks = tag.m_128441_("stationMinWaitTicks") ? tag.m_128451_("stationMinWaitTicks") : 40;
        try {
            this.stationDispatchMode = tag.m_128441_("stationDispatchMode") ? DispatchMode.valueOf(tag.m_128461_("stationDispatchMode")) : DispatchMode.BLOCK_CLEAR;
        } catch (IllegalArgumentException ignored3) {
            this.stationDispatchMode = DispatchMode.BLOCK_CLEAR;
        }
        this.stationMaxTrains = tag.m_128441_("stationMaxTrains") ? tag.m_128451_("stationMaxTrains") : 4;
        this.liftSpeed = tag.m_128441_("liftSpeed") ? tag.m_128457_("liftSpeed") : 0.32f;
        this.brakeSpeed = tag.m_128441_("brakeSpeed") ? tag.m_128457_("brakeSpeed") : 0.22f;

        // Station settings are left out of this comparison, because they do not affect the spline.
        boolean topologyOrShapeChanged = !Objects.equals(oldNext, this.nextNode)
                || !Objects.equals(oldPrev, this.prevNode)
                || !Objects.equals(oldHead, this.headNode)
                || Float.compare(oldBank, this.bankOverride) != 0
                || oldBankAbsolute != this.bankAbsolute
                || oldZone != this.zone
                || Float.compare(oldYaw, this.trackYaw) != 0
                || Float.compare(oldPitch, this.trackPitch) != 0
                || Float.compare(oldHandle, this.handleLength) != 0
                || Float.compare(oldIncomingYaw, this.incomingTrackYaw) != 0
                || Float.compare(oldIncomingPitch, this.incomingTrackPitch) != 0
                || Float.compare(oldIncomingHandle, this.incomingHandleLength) != 0
                || oldHandlesSplit != this.handlesSplit
                || oldAuthoredTangent != this.authoredTangent
                || oldHeightOffset != this.heightOffset
                || Float.compare(oldOffsetX, this.positionOffsetX) != 0
                || Float.compare(oldOffsetY, this.positionOffsetY) != 0
                || Float.compare(oldOffsetZ, this.positionOffsetZ) != 0
                || Float.compare(oldLiftSpeed, this.liftSpeed) != 0
                || Float.compare(oldBrakeSpeed, this.brakeSpeed) != 0;
        if (topologyOrShapeChanged) {
            // A node that stops being its own head drops its own spline. Then the current head's
            // spline is cleared.
            boolean oldWasHead = oldHead == null || oldHead.equals(this.f_58858_);
            boolean newIsHead = this.headNode == null || this.headNode.equals(this.f_58858_);
            if (oldWasHead && !newIsHead) this.clearOwnCachedSpline();
            this.invalidateHeadSpline();
        } else if (!Objects.equals(oldCollisionId, this.collisionId) && this.cachedSpline != null) {
            this.updateCollision();
        }
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // Supplies the packet that carries this block entity's data to clients whenever sync sends
        // an update.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Raw stored value: it may be NaN or a relative delta. getResolvedBank gives the roll the node
     * actually sets.
     */
    public float getBankOverride() {
        return this.bankOverride;
    }

    public CoasterSpline.NodeZone getZone() {
        return this.zone;
    }

    public float getTrackYaw() {
        return this.trackYaw;
    }

    public float getTrackPitch() {
        return this.trackPitch;
    }

    public float getHandleLength() {
        return this.handleLength;
    }

    public float getIncomingTrackYaw() {
        return this.incomingTrackYaw;
    }

    public float getIncomingTrackPitch() {
        return this.incomingTrackPitch;
    }

    public float getIncomingHandleLength() {
        return this.incomingHandleLength;
    }

    public boolean isHandlesSplit() {
        return this.handlesSplit;
    }

    public boolean isAuthoredTangent() {
        return this.authoredTangent;
    }

    public int getHeightOffset() {
        return this.heightOffset;
    }

    public float getPositionOffsetX() {
        return this.positionOffsetX;
    }

    public float getPositionOffsetY() {
        return this.positionOffsetY;
    }

    public float getPositionOffsetZ() {
        return this.positionOffsetZ;
    }

    public int getStationDispatchTicks() {
        return this.stationDispatchTicks;
    }

    public int getStationMinWaitTicks() {
        return this.stationMinWaitTicks;
    }

    public DispatchMode getStationDispatchMode() {
        return this.stationDispatchMode;
    }

    public int getStationMaxTrains() {
        return this.stationMaxTrains;
    }

    public float getLiftSpeed() {
        return this.liftSpeed;
    }

    public float getBrakeSpeed() {
        return this.brakeSpeed;
    }

    /**
     * Changes each time the cached spline is cleared. Callers can compare values across calls to
     * notice rebuilds.
     */
    public int getGeneration() {
        return this.generation;
    }
}
