/*
 * Keeps per-level saved data that maps vehicle UUIDs to block positions and records which vehicles
 * hold each chunk. Only vehiclePositions goes through m_7176_ and load. chunkOwners lives in
 * memory only, so after a load it starts empty and forceAllChunks rebuilds it from the stored
 * positions. forceChunk and releaseChunk call level.m_8602_ only when a chunk gains its first
 * owner or loses its last.
 */
package jp.galtazo.server.generic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import jp.galtazo.compat.JSSavedDataCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

public class VehicleData extends SavedData {
    private static final String NAME = "tour_vehicle_chunks";
    /**
     * Each UUID holds one position, so calling track again with a known UUID replaces the old one.
     */
    private final Map<UUID, BlockPos> vehiclePositions = new HashMap<>();
    /**
     * Keyed by ChunkPos.m_45588_(). A key stays only while its set is non-empty, because
     * releaseChunk drops the key when the last owner leaves.
     */
    private final Map<Long, Set<UUID>> chunkOwners = new HashMap<>();

    public static VehicleData get(ServerLevel level) {
        return JSSavedDataCompat.computeIfAbsent(level.m_8895_(), VehicleData::new, VehicleData::load, NAME);
    }

    public static VehicleData load(CompoundTag tag) {
        VehicleData data = new VehicleData();
        // Reads the list that m_7176_ writes under the same "vehicles" key, so the "uuid", "x",
        // "y" and "z" keys must match in both methods.
        ListTag vehicles = tag.m_128437_("vehicles", 10);
        for (int i = 0; i < vehicles.size(); i++) {
            CompoundTag vehicleTag = vehicles.m_128728_(i);
            UUID uuid = vehicleTag.m_128342_("uuid");
            BlockPos pos = new BlockPos(vehicleTag.m_128451_("x"), vehicleTag.m_128451_("y"), vehicleTag.m_128451_("z"));
            // chunkOwners is not restored here, so no chunk has an owner until forceAllChunks
            // runs.
            data.vehiclePositions.put(uuid, pos);
        }
        return data;
    }

    public void track(UUID uuid, BlockPos pos) {
        vehiclePositions.put(uuid, pos);
        m_77762_();
    }

    public void untrack(UUID uuid) {
        vehiclePositions.remove(uuid);
        m_77762_();
    }

    public void forceChunk(ServerLevel level, UUID uuid, ChunkPos pos) {
        long chunkLong = pos.m_45588_();
        Set<UUID> owners = chunkOwners.computeIfAbsent(chunkLong, k -> new HashSet<>());
        // m_8602_ gets true only on an empty set, so a chunk shared by two vehicles gets one call,
        // and adding a UUID already present changes nothing.
        if (owners.isEmpty()) {
            level.m_8602_(pos.f_45578_, pos.f_45579_, true);
        }
        owners.add(uuid);
    }

    public void releaseChunk(ServerLevel level, UUID uuid, ChunkPos pos) {
        long chunkLong = pos.m_45588_();
        Set<UUID> owners = chunkOwners.get(chunkLong);
        if (owners == null) return;

        owners.remove(uuid);

        if (owners.isEmpty()) {
            level.m_8602_(pos.f_45578_, pos.f_45579_, false);
            chunkOwners.remove(chunkLong);
        }
    }

    /**
     * For each stored vehicle, covers the 5 by 5 grid around its chunk. With center fields 6 and
     * -3, the loops cover 4 to 8 and -5 to -1, which is 25 chunks. Overlapping grids put every
     * vehicle that reaches a chunk into that chunk's set.
     */
    public void forceAllChunks(ServerLevel level) {
        for (Map.Entry<UUID, BlockPos> entry : vehiclePositions.entrySet()) {
            ChunkPos center = new ChunkPos(entry.getValue());
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    ChunkPos pos = new ChunkPos(center.f_45578_ + dx, center.f_45579_ + dz);
                    forceChunk(level, entry.getKey(), pos);
                }
            }
        }
    }

    /**
     * Releases the 25 chunks around the given pos, not the stored one. If pos falls in a different
     * chunk from the one used when forcing, chunks outside the overlap keep this UUID as an owner.
     */
    public void releaseBootstrapChunks(ServerLevel level, UUID uuid, BlockPos pos) {
        ChunkPos center = new ChunkPos(pos);
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                ChunkPos chunk = new ChunkPos(center.f_45578_ + dx, center.f_45579_ + dz);
                releaseChunk(level, uuid, chunk);
            }
        }
    }

    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        return m_7176_(tag);
    }

    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag vehicles = new ListTag();
        vehiclePositions.forEach((uuid, pos) -> {
            CompoundTag vehicleTag = new CompoundTag();
            vehicleTag.m_128362_("uuid", uuid);
            vehicleTag.m_128405_("x", pos.m_123341_());
            vehicleTag.m_128405_("y", pos.m_123342_());
            vehicleTag.m_128405_("z", pos.m_123343_());
            vehicles.add(vehicleTag);
        });
        tag.m_128365_("vehicles", vehicles);
        return tag;
    }
}
