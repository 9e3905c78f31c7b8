/*
 * Keeps per-level collision boxes supplied by entities, indexed by the chunk columns they cover so
 * that queries scan only nearby chunks. register replaces an owner's boxes and files one
 * CollisionData under every chunk its boxes span. getNearbyData gathers deduplicated entries near
 * a box, and getNearbyShapes and getNearby turn them into clipped shapes or raw boxes. tick drops
 * entries whose owner is removed, and the clear methods discard one chunk, one level or
 * everything, all within the static DATA_BY_LEVEL map.
 */
package jp.galtazo.server.generic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.SectionPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class JSCollisionHandler {

    // World -> Chunk -> Collision Data

    private static final Map<Level, Map<ChunkPos, List<CollisionData>>> DATA_BY_LEVEL = new WeakHashMap<>();

    private static Map<ChunkPos, List<CollisionData>> data(final Level level) {
        // Creates the level's map on first use; the query and removal methods read DATA_BY_LEVEL
        // directly, so they never create one.
        return DATA_BY_LEVEL.computeIfAbsent(level, l -> new HashMap<>());
    }

    public static void tick(final Level level) {
        final var levelData = DATA_BY_LEVEL.get(level);
        if (levelData != null) {
            // Drops entries of removed owners; lists emptied here stay in the map until
            // removeByOwner or clearChunk deletes them.
            levelData.forEach((chunkPos, collisionData) -> collisionData.removeIf(data -> data.owner.isRemoved()));
        }
    }

    /**
     * Subtracted from max edges so a box ending exactly on a chunk border doesn't count the next
     * chunk.
     */
    private static final double EPS = 1e-7;

    // Collects every chunk covered by any of the given segments.
    private static Set<ChunkPos> touchedChunks(final List<AABB> segments) {

        final Set<ChunkPos> touched = new HashSet<>();

        for (AABB segment : segments) {

            final int minChunkX = SectionPos.blockToSectionCoord(Mth.floor(segment.minX));
            // Example: minX 14 and maxX 32 give chunks 0 through 1, since floor(32 - EPS) is 31
            // and 31 lies in chunk 1.
            final int maxChunkX = SectionPos.blockToSectionCoord(Mth.floor(segment.maxX - EPS));
            final int minChunkZ = SectionPos.blockToSectionCoord(Mth.floor(segment.minZ));
            final int maxChunkZ = SectionPos.blockToSectionCoord(Mth.floor(segment.maxZ - EPS));

            for (int cx = minChunkX; cx <= maxChunkX; cx++) {

                for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {

                    touched.add(new ChunkPos(cx, cz));
                }
            }
        }

        return touched;
    }

    // Registers the owner's segments in every chunk they touch, replacing
    // whatever collision data the owner previously held in that level.
    public static CollisionData register(final Level level, final Entity owner, final List<AABB> worldSegments) {

        // Clearing first keeps an owner from being listed twice.
        removeByOwner(level, owner);

        final CollisionData data = new CollisionData(owner, worldSegments);
        final Map<ChunkPos, List<CollisionData>> map = data(level);

        for (final ChunkPos chunk : touchedChunks(worldSegments)) {
            // The same CollisionData object goes into each touched chunk's list, which is why
            // getNearbyData deduplicates.
            map.computeIfAbsent(chunk, k -> new ArrayList<>()).add(data);
        }
        return data;
    }


    // Removes any collision data held by [owner] from [level]'s chunks,
    // scanning all chunks and dropping the ones left empty.
    public static void removeByOwner(final Level level, final Entity owner) {

        final Map<ChunkPos, List<CollisionData>> map = DATA_BY_LEVEL.get(level);

        if (map == null) {
            return;
        }

        final UUID id = owner.getUUID();
        final int intId = owner.getId();

        final Iterator<Map.Entry<ChunkPos, List<CollisionData>>> it = map.entrySet().iterator();

        while (it.hasNext()) {

            final List<CollisionData> list = it.next().getValue();
            // Matches by UUID or by entity id, so either one identifying the owner is enough.
            list.removeIf(d -> id.equals(d.owner.getUUID()) || d.owner.getId() == intId);

            if (list.isEmpty()) {
                it.remove();
            }
        }
    }

    // Returns all collision data registered in [level]'s chunks whose
    // segments touch [queryBox].
    public static List<CollisionData> getNearbyData(final Level level, final AABB queryBox) {

        final Map<ChunkPos, List<CollisionData>> map = DATA_BY_LEVEL.get(level);

        if (map == null) {
            return List.of();
        }

        final List<CollisionData> result = new ArrayList<>();
        final Set<CollisionData> seen = new HashSet<>();

        final int minChunkX = SectionPos.blockToSectionCoord(Mth.floor(queryBox.minX));
        final int maxChunkX = SectionPos.blockToSectionCoord(Mth.floor(queryBox.maxX - EPS));
        final int minChunkZ = SectionPos.blockToSectionCoord(Mth.floor(queryBox.minZ));
        final int maxChunkZ = SectionPos.blockToSectionCoord(Mth.floor(queryBox.maxZ - EPS));

        for (int cx = minChunkX; cx <= maxChunkX; cx++) {

            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {

                final List<CollisionData> list = map.get(new ChunkPos(cx, cz));

                if (list != null) {

                    // Iterates a copy of the chunk list.
                    for (final CollisionData data : new ArrayList<>(list)) {

                        // Skips entries already met in another chunk, since one entry can sit in
                        // several chunks.
                        if (!seen.add(data)) {
                            continue;
                        }

                        for (AABB segment : data.worldSegments) {

                            // The query box is widened by 0.05 on each side, so boxes just outside
                            // it still count.
                            if (segment.intersects(queryBox.inflate(0.05))) {
                                result.add(data);
                                break;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }


    /**
     * Returns each nearby box intersected with queryBox as a VoxelShape.
     */
    public static List<VoxelShape> getNearbyShapes(final Level level, final AABB queryBox) {

        final List<VoxelShape> result = new ArrayList<>();
        final VoxelShape queryShape = Shapes.create(queryBox);

        for (final CollisionData data : getNearbyData(level, queryBox)) {

            for (AABB segment : data.worldSegments) {

                if (!segment.intersects(queryBox.inflate(0.05))) {
                    continue;
                }

                final VoxelShape clipped = Shapes.joinUnoptimized(Shapes.create(segment), queryShape, BooleanOp.AND);

                // Boxes that only touch the 0.05 margin clip to nothing and are left out.
                if (!clipped.isEmpty()) {
                    result.add(clipped);
                }
            }
        }

        return result;
    }


    public static void clearLevel(final Level level) {
        DATA_BY_LEVEL.remove(level);
    }


    /**
     * Drops one chunk's list only; an owner spanning other chunks keeps its entries there.
     */
    public static void clearChunk(final Level level, final ChunkPos pos) {

        final Map<ChunkPos, List<CollisionData>> data = DATA_BY_LEVEL.get(level);

        if (data != null) {
            data.remove(pos);
        }
    }


    /**
     * Like getNearbyShapes but returns the boxes unclipped, including those lying only in the 0.05
     * margin.
     */
    public static List<AABB> getNearby(final Level level, final AABB cell) {

        final List<AABB> result = new ArrayList<>();

        for (final CollisionData data : getNearbyData(level, cell)) {

            for (AABB segment : data.worldSegments) {

                if (!segment.intersects(cell.inflate(0.05))) {
                    continue;
                }
                result.add(segment);
            }
        }

        return result;
    }

    /**
     * Holds the boxes in world coordinates together with the entity that registered them.
     */
    public record CollisionData(Entity owner, List<AABB> worldSegments) {}

    public static void clearAll() {
        DATA_BY_LEVEL.clear();
    }

    public static void clearAllBut(final ClientLevel world) {
        // Keeps only the given level, compared by identity.
        DATA_BY_LEVEL.keySet().removeIf(level -> level != world);
    }
}
