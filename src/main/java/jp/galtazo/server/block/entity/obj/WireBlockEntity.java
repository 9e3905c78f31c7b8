/*
 * A wire block entity that, on the server, scans the 5x5x5 cube around itself for other wire block
 * entities and links to at most two of them. The nearest mostly-horizontal neighbour becomes link
 * A, and the nearest neighbour roughly opposite A's direction becomes link B. It then builds a
 * collision shape from a small centre cube plus a thin box reaching to each link.
 * updateConnections rebuilds that shape, marks the entity dirty and sends a block update. The
 * client receives the full saved tag through getUpdateTag and rebuilds the same shape in
 * loadAdditional.
 */
package jp.galtazo.server.block.entity.obj;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.server.block.entity.JSBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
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

    /* ================= 連線同步 ================= */
    @Nullable private BlockPos connectionA = null;
    @Nullable private BlockPos connectionB = null;
    /** 初始方向（連到 connectionA 的方向）*/
    private Vec3 preferredDir = new Vec3(1, 0, 0);

    /**
     * A full block until rebuildShapeCache first runs; afterwards it is in block-local
     * coordinates.
     */
    private VoxelShape cachedShape = Shapes.block();

    public WireBlockEntity(BlockPos pos, BlockState state) {
        super(JSBlockEntities.WIRE.get(), pos, state);
    }

    /* ==================  自動尋找連線 ================== */
    public void updateConnections() {

        // Links are picked only on the server; the client learns them from the update packet.
        if (level == null || level.isClientSide) return;

        // 1. 清空舊資料
        connectionA = null;
        connectionB = null;

        Vec3 myCenter = Vec3.atCenterOf(worldPosition);
        // The scan reaches 2 blocks on each axis, but this radius trims the cube's outer parts:
        // offset (2,1,0) is about 2.24 away and is kept, while (2,2,0) is about 2.83 away and is
        // dropped.
        double radius = 2.5;
        List<BlockPos> candidates = new ArrayList<>();

        // 2. 掃描周圍 5x5x5 區域
        for (BlockPos pos : BlockPos.betweenClosed(
                worldPosition.offset(-2, -2, -2),
                worldPosition.offset(2, 2, 2)
        )) {

            // Skipping itself avoids a zero delta, which would have no usable direction once
            // normalized.
            if (pos.equals(worldPosition)) continue;

            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof WireBlockEntity) {

                // betweenClosed hands out one mutable position that it reuses, so each kept
                // candidate must be copied.
                candidates.add(pos.immutable());
            }
        }

        // 臨時存儲變數
        Vec3 bestDirA = null;
        Vec3 bestDirB = null;
        double bestDistA = Double.MAX_VALUE;
        double bestDistB = Double.MAX_VALUE;

        /* === 第一步：尋找東西南北方向 (Horizontal) 最優解 A === */
        for (BlockPos pos : candidates) {
            Vec3 delta = Vec3.atCenterOf(pos).subtract(myCenter);
            double dist = delta.length();
            
            if (dist > radius) continue;

            Vec3 dir = delta.normalize();
            // Rejects steep neighbours as A: offset (1,1,0) has dir.y of about 0.707 and is
            // rejected, while (2,1,0) has about 0.447 and is kept.
            if (Math.abs(dir.y) > 0.7) continue; // 垂直分量過大 (> 0.7) 的不作為 A

            // 錨點其實要盡量挑離得最近的
            if (dist < bestDistA) {
                // A strict less-than means that, on equal distance, the first candidate in scan
                // order stays as A.
                bestDistA = dist;
                bestDirA = dir;
                connectionA = pos; // 鎖定 A
            }
        }

        // With no A found, connectionA stays null and the B search still runs against the old
        // preferredDir.
        if (bestDirA != null) {
            preferredDir = bestDirA;
        }

        /* === 第二步：A鎖定之後，尋找與 A 大致反方向的連線作為 B === */
        for (BlockPos pos : candidates) {
            // When connectionA is null, equals never matches, so no candidate is excluded.
            if (pos.equals(connectionA)) continue; // 排除A

            Vec3 delta = Vec3.atCenterOf(pos).subtract(myCenter);
            double dist = delta.length();
            if (dist > radius) continue;

            Vec3 dir = delta.normalize();

            // dot < -0.6 表示方向與 preferredDir 大致相反
            double dot = preferredDir.dot(dir);
            // Accepts directions more than about 127 degrees from preferredDir. With A along +X,
            // offset (-1,0,1) gives a dot of -0.707 and is accepted, while (0,0,1) gives 0 and is
            // rejected. Unlike A, B has no vertical limit.
            if (dot < -0.6) {
                
                // 選擇距離最短者作為線路 B
                if (dist < bestDistB) {
                    bestDistB = dist;
                    bestDirB = dir;
                    connectionB = pos;
                }
            }
        }

        // Rebuilt before the update is sent, so the server's shape matches the new links.
        rebuildShapeCache();
        setChanged();

        // Makes the server send this block's update, whose block-entity packet comes from
        // getUpdatePacket and getUpdateTag.
        level.sendBlockUpdated(
                worldPosition,
                getBlockState(),
                getBlockState(),
                3
        );
    }

    /* ================= 碰撞箱快取 ================= */

    public void rebuildShapeCache() {
        // The 0.4–0.6 cube is the hub that is always present, even with no links.
        VoxelShape shape = Shapes.box(0.4, 0.4, 0.4, 0.6, 0.6, 0.6);
        Vec3 center = Vec3.atCenterOf(worldPosition);

        if (connectionA != null) {
            shape = Shapes.or(shape,
                    Shapes.create(createWireAABB(center, Vec3.atCenterOf(connectionA), 0.1)));
        }
        if (connectionB != null) {

            shape = Shapes.or(shape,
                    Shapes.create(createWireAABB(center, Vec3.atCenterOf(connectionB), 0.1)));
        }

        cachedShape = shape.optimize();
    }

    /**
     * Builds the box spanning from and to, padded by radius, then shifts it into block-local space
     * by subtracting from and adding 0.5, because from is the block centre. For example, from
     * (10.5,64.5,3.5) to (12.5,64.5,3.5) with 0.1 gives x 0.4..2.6, y 0.4..0.6 and z 0.4..0.6,
     * which reaches past this block to the neighbour's centre.
     */
    private AABB createWireAABB(Vec3 from, Vec3 to, double radius) {
        double minX = Math.min(from.x, to.x) - radius;
        double minY = Math.min(from.y, to.y) - radius;
        double minZ = Math.min(from.z, to.z) - radius;
        double maxX = Math.max(from.x, to.x) + radius;
        double maxY = Math.max(from.y, to.y) + radius;
        double maxZ = Math.max(from.z, to.z) + radius;

        return new AABB(
                minX - from.x + 0.5,
                minY - from.y + 0.5,
                minZ - from.z + 0.5,
                maxX - from.x + 0.5,
                maxY - from.y + 0.5,
                maxZ - from.z + 0.5
        );
    }

    /* ================= 儲存同步 ================= */

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(tag, registries);
        // A null link is left out of the tag; loadAdditional turns a missing key back into null.
        if (connectionA != null) tag.putLong("connA", connectionA.asLong());

        if (connectionB != null) tag.putLong("connB", connectionB.asLong());

        tag.put("dir", saveVec(preferredDir));
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(tag, registries);
        connectionA = tag.contains("connA") ? BlockPos.of(tag.getLong("connA")) : null;
        connectionB = tag.contains("connB") ? BlockPos.of(tag.getLong("connB")) : null;
        preferredDir = loadVec(tag.getCompound("dir"));

        // The shape is rebuilt from the loaded links on both sides, so a server that loads the
        // wire from its save has the same shape as the client.
        rebuildShapeCache();
    }

    private static CompoundTag saveVec(Vec3 v) {
        CompoundTag t = new CompoundTag();
        t.putDouble("x", v.x);
        t.putDouble("y", v.y);
        t.putDouble("z", v.z);
        return t;
    }

    private static Vec3 loadVec(CompoundTag t) {
        return new Vec3(t.getDouble("x"), t.getDouble("y"), t.getDouble("z"));
    }

    /* ================= 網路同步 ================= */

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        // The client gets the same data as a save, so loadAdditional on the client restores both
        // links and the direction and rebuilds the shape.
        return saveWithoutMetadata(registries);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries the tag from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /* ================= Getter ================= */

    public List<Vec3> getConnectionCenters() {

        // A new list of 0 to 2 world-space centres is returned each call, with A's centre before
        // B's when both exist.
        List<Vec3> list = new ArrayList<>();
        if (connectionA != null) list.add(Vec3.atCenterOf(connectionA));

        if (connectionB != null) list.add(Vec3.atCenterOf(connectionB));

        return list;
    }

    public @Nullable BlockPos getConnectionA() {
        return connectionA;
    }

    public @Nullable BlockPos getConnectionB() {
        return connectionB;
    }

    public Vec3 getPreferredDir() {
        return preferredDir;
    }

    /**
     * The shape is in block-local coordinates and may extend beyond the block toward its linked
     * neighbours.
     */
    public VoxelShape getCachedShape() {
        return cachedShape;
    }
}
