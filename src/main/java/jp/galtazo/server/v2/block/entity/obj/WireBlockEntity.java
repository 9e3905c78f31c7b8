/*
 * Links a wire to up to two nearby wires and builds its shape from those links. updateConnections
 * runs only on the server: it scans the 5×5×5 cube around the wire for other wires and picks as A
 * the nearest wire that is not too steep. It then picks as B the nearest wire lying roughly
 * opposite preferredDir, rebuilds the shape, saves and sends a block update. The links and the
 * direction are saved to NBT and sent to clients as the update tag, and loading rebuilds the
 * cached shape from them.
 */
package jp.galtazo.server.v2.block.entity.obj;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.server.v2.block.entity.JSV2BlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WireBlockEntity extends BlockEntity {

    @Nullable private BlockPos connectionA = null;
    @Nullable private BlockPos connectionB = null;

    /**
     * If no A is found, this keeps its last value, which may be loaded from NBT, and the B search
     * uses it as the reference direction.
     */
    private Vec3 preferredDir = new Vec3(1, 0, 0);    // current wire direction

    /**
     * Full block until rebuildShapeCache first runs, either on load or after updateConnections.
     */
    private VoxelShape cachedShape = Shapes.block();  // rebuilt from connections

    public WireBlockEntity(BlockPos pos, BlockState state) {
        super((BlockEntityType<?>) JSV2BlockEntities.WIRE.get(), pos, state);
    }

    public void updateConnections() {
        // level is null before the entity is placed in a world, so the check covers both that case
        // and the client.
        if (level == null || level.isClientSide) return;

        // Clear previous connections every time
        connectionA = null;
        connectionB = null;

        Vec3 myCenter = Vec3.atCenterOf(worldPosition);
        // The cube reaches 2 on each axis, but corners are cut by this radius. For example, an
        // offset of (2,1,0) is about 2.24 and kept, while (2,2,0) is about 2.83 and skipped.
        double radius = 2.5; // search radius

        List<BlockPos> candidates = new ArrayList<>();
        for (BlockPos pos : BlockPos.betweenClosed(
                worldPosition.offset(-2, -2, -2),
                worldPosition.offset(2, 2, 2)
        )) {
            if (pos.equals(worldPosition)) continue;
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof WireBlockEntity) {
                // betweenClosed yields one mutable position that it reuses, so each match is
                // copied before it is stored.
                candidates.add(pos.immutable());
            }
        }

        Vec3 bestDirA = null;
        Vec3 bestDirB = null;
        double bestDistA = Double.MAX_VALUE;
        double bestDistB = Double.MAX_VALUE;

        // First pass: find best A
        for (BlockPos pos : candidates) {
            Vec3 delta = Vec3.atCenterOf(pos).subtract(myCenter);
            double dist = delta.length();
            if (dist > radius) continue;

            Vec3 dir = delta.normalize();
            // Example: an offset of (2,1,0) gives y = 0.447 and is kept. (1,1,0) gives 0.707 and
            // (1,2,0) gives 0.894, and both are skipped.
            if (Math.abs(dir.y) > 0.7) continue; // skip steep/vertical

            // A strict comparison means that of two candidates at the same distance, the one found
            // first in scan order wins.
            if (dist < bestDistA) {
                bestDistA = dist;
                bestDirA = dir;
                connectionA = pos;
            }
        }

        if (bestDirA != null) {
            preferredDir = bestDirA;
        }

        // Second pass: find best B (opposite direction of A)
        for (BlockPos pos : candidates) {
            if (pos.equals(connectionA)) continue;

            Vec3 delta = Vec3.atCenterOf(pos).subtract(myCenter);
            double dist = delta.length();
            if (dist > radius) continue;

            Vec3 dir = delta.normalize();
            double dot = preferredDir.dot(dir);
            // A dot product below −0.6 means an angle over about 127° from preferredDir. B has no
            // steepness check, only the radius and this angle.
            if (dot < -0.6) { // roughly straight opposite
                if (dist < bestDistB) {
                    bestDistB = dist;
                    bestDirB = dir;
                    connectionB = pos;
                }
            }
        }

        rebuildShapeCache();
        setChanged();
        // Triggers getUpdatePacket so clients receive the new links and rebuild their shape in
        // loadAdditional.
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
    }

    public void rebuildShapeCache() {
        // A small cube, 0.2 wide, at the block center is always part of the shape, even with no
        // links.
        VoxelShape shape = Shapes.box(0.4, 0.4, 0.4, 0.6, 0.6, 0.6);
        Vec3 center = Vec3.atCenterOf(worldPosition);

        if (connectionA != null) {
            shape = Shapes.or(shape, Shapes.create(createWireAABB(center, Vec3.atCenterOf(connectionA), 0.1)));
        }
        if (connectionB != null) {
            shape = Shapes.or(shape, Shapes.create(createWireAABB(center, Vec3.atCenterOf(connectionB), 0.1)));
        }

        cachedShape = shape.optimize();
    }

    /**
     * Builds the padded box spanning the two centers, then shifts it into block-local coordinates
     * so that from maps to (0.5, 0.5, 0.5). Example: from x 10.5, to x 12.5 and radius 0.1 give a
     * local x range of 0.4 to 2.6, past the block edge up to the neighbor's center.
     */
    private AABB createWireAABB(Vec3 from, Vec3 to, double radius) {
        double minX = Math.min(from.x, to.x) - radius;
        double minY = Math.min(from.y, to.y) - radius;
        double minZ = Math.min(from.z, to.z) - radius;
        double maxX = Math.max(from.x, to.x) + radius;
        double maxY = Math.max(from.y, to.y) + radius;
        double maxZ = Math.max(from.z, to.z) + radius;
        return new AABB(minX - from.x + 0.5, minY - from.y + 0.5, minZ - from.z + 0.5,
                maxX - from.x + 0.5, maxY - from.y + 0.5, maxZ - from.z + 0.5);
    }

    // ── Save / Load ────────────────────────────────────────────────────────

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(tag, registries);
        // Positions are packed into a single long, and a missing link is left out of the tag
        // entirely.
        if (connectionA != null) tag.putLong("connA", connectionA.asLong());
        if (connectionB != null) tag.putLong("connB", connectionB.asLong());
        tag.put("dir", saveVec(preferredDir));
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing key gives null, which matches how save leaves out absent links.
        connectionA = tag.contains("connA") ? BlockPos.of(tag.getLong("connA")) : null;
        connectionB = tag.contains("connB") ? BlockPos.of(tag.getLong("connB")) : null;
        preferredDir = loadVec(tag.getCompound("dir"));
        // The shape is rebuilt from the loaded links on both sides.
        rebuildShapeCache();
    }

    private static CompoundTag saveVec(Vec3 v) {
        CompoundTag tag = new CompoundTag();
        tag.putDouble("x", v.x); tag.putDouble("y", v.y); tag.putDouble("z", v.z);
        return tag;
    }
    private static Vec3 loadVec(CompoundTag tag) {
        return new Vec3(tag.getDouble("x"), tag.getDouble("y"), tag.getDouble("z"));
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        // The client gets the same fields as a save, so it receives both links and the direction.
        return saveWithoutMetadata(registries);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    // ── Getters ────────────────────────────────────────────────────────────

    public List<Vec3> getConnectionCenters() {
        // A comes first and then B, and the list holds zero, one or two centers.
        List<Vec3> list = new ArrayList<>();
        if (connectionA != null) list.add(Vec3.atCenterOf(connectionA));
        if (connectionB != null) list.add(Vec3.atCenterOf(connectionB));
        return list;
    }

    @Nullable public BlockPos getConnectionA() { return connectionA; }
    @Nullable public BlockPos getConnectionB() { return connectionB; }
    public Vec3 getPreferredDir() { return preferredDir; }
    public VoxelShape getCachedShape() { return cachedShape; }
}
