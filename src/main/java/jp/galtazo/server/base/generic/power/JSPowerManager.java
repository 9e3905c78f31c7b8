/*
 * Tracks power sources per dimension so callers can ask whether a position lies within reach of a
 * powering source. A static map gives each dimension key one LevelPowerTicker, and the static
 * methods only look up that ticker and delegate to it. Each ticker's runtime map holds PowerData
 * keyed by the sub-source position for sub-sources and by the actual position otherwise.
 * Registration, removal and update write to both that map and the level's LevelPowerData, which
 * saves the same entries as NBT. Saved entries reach the runtime map only through
 * LevelPowerTicker.load.
 */
package jp.galtazo.server.base.generic.power;

import java.util.HashMap;
import java.util.Objects;

import jp.galtazo.server.base.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ワールド単位で出力元として登録される電源を管理するマネージャー。
 */
@SuppressWarnings("unused")
public class JSPowerManager {
    private static final HashMap<ResourceKey<Level>, LevelPowerTicker> POWER_TICKER_HASH_MAP = new HashMap<>();

    public static LevelPowerTicker getTicker(Level level) {
        // Creates the ticker the first time a dimension is used, so a new ticker starts with an
        // empty runtime map until load runs.
        POWER_TICKER_HASH_MAP.putIfAbsent(level.dimension(), new LevelPowerTicker());
        return POWER_TICKER_HASH_MAP.get(level.dimension());
    }

    public static void tickLevel(ServerLevel level) {
        getTicker(level).tick(level);
    }

    public static void registerPowerSource(ServerLevel level, final JSPowerSource powerSource) {
        getTicker(level).addSource(level, powerSource);
    }

    public static void disbandPowerSource(ServerLevel level, final JSPowerSource powerSource) {
        getTicker(level).removeSource(level, powerSource);
    }

    public static JSPowerManager.PowerData requestPowerForPos(ServerLevel level, BlockPos blockPos) {
        return getTicker(level).canPower(blockPos);
    }

    public static void clear() {
        POWER_TICKER_HASH_MAP.clear();
    }

    public static PowerData getPowerSource(ServerLevel level, BlockPos subSource) {
        return getTicker(level).getSource(subSource);
    }

    public static PowerData requestSubPowerForPos(ServerLevel level, BlockPos subSource) {
        return getTicker(level).canPowerSub(subSource);
    }

    public static void update(ServerLevel level, JSPowerSource powerSource) {
        getTicker(level).update(level, powerSource);
    }

    public static class LevelPowerTicker {
        /**
         * Keyed by getSubSourcePosition for sub-sources and getActualPosition otherwise; the
         * values may be the same objects held in LevelPowerData's map.
         */
        private final HashMap<BlockPos, JSPowerManager.PowerData> runtimeSources;

        public LevelPowerTicker() {
            runtimeSources = new HashMap<>();
        }

        public void tick(ServerLevel level) {
            // Only discards an entry stored under the null key; nothing else happens per tick.
            runtimeSources.remove(null);
        }

        public void load(ServerLevel level) {
            // Replaces the runtime entries rather than merging with them. putAll copies
            // references, so both maps then share each PowerData, and later field changes show up
            // in the saved data.
            runtimeSources.clear();
            LevelPowerData data = LevelPowerData.get(level);
            runtimeSources.putAll(data.getSources());
        }

        /**
         * Does nothing and returns null when the key position is null. An existing entry is
         * reused, so a repeat call keeps the stored values rather than the source's current ones.
         * The saved map keys this entry the same way as the runtime map.
         */
        public PowerData addSource(ServerLevel level, JSPowerSource source) {
            BlockPos pos = source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition();
            if (pos == null) { return null; }
            // The default PowerData is built on every call but is stored only when no entry exists
            // under the key; its pos is always getActualPosition.
            JSPowerManager.PowerData data = runtimeSources.getOrDefault(source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition(), new JSPowerManager.PowerData(source.powerCapacity(), source.powerRange(), source.getActualPosition(), source.isPowering(), source.isSubSource()));
            if (source.isSubSource()) {
                data.subPos = source.getSubSourcePosition();
            }
            runtimeSources.put(source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition(), data);
            // Hands the same instance to the saved map, which marks itself dirty.
            LevelPowerData.get(level).addSource(data);
            source.setRegistered(true);
            return data;
        }

        public void removeSource(ServerLevel level, JSPowerSource source) {
            BlockPos pos = source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition();
            // When the key position is null nothing is removed and setRegistered is not called;
            // otherwise the saved entry goes first, marked dirty, then the runtime one.
            if (pos == null) { return; }
            LevelPowerData.get(level).removeSource(source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition());
            runtimeSources.remove(source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition());
            source.setRegistered(false);
        }

        @Nullable
        public PowerData canPower(BlockPos target) {
            // Returns the first match in HashMap iteration order, so when several sources cover
            // the target, which one comes back is not defined. Entries with a null actual position
            // are skipped even if they are sub-sources.
            for (JSPowerManager.PowerData source : runtimeSources.values()) {
                BlockPos pos = source.pos();
                if (pos == null) {
                    continue;
                }
                // A sub-source is judged by the powering flag of the entry stored at its
                // sub-source position, which is itself unless another source took that key, and
                // its range is measured from subPos. A sub-source whose subPos is null falls to
                // the plain branch.
                if (source.isSubSource && source.subPos != null) {
                    PowerData subSourcePos = getSource(source.subPos);
                    if (subSourcePos != null && subSourcePos.isPowering()) {
                        // Compares squared distances, so no square root is needed. With range 8,
                        // rangeSq is 64: a target offset by (5, 5, 0) gives 50 and is powered,
                        // while (6, 6, 0) gives 72 and is not.
                        double rangeSq = source.range() * source.range();
                        if (target.distSqr(source.subPos()) <= rangeSq) {
                            return source;
                        }
                    }
                } else {
                    if (!source.isPowering()) {
                        continue;
                    }

                    double rangeSq = source.range() * source.range();
                    if (target.distSqr(pos) <= rangeSq) {
                        return source;
                    }
                }
            }
            return null;
        }

        @Nullable
        public PowerData getSource(BlockPos pos) {
            // HashMap accepts a null key, so this guard keeps a null query from returning an entry
            // stored under null.
            if (pos == null) {
                return null;
            }
            return runtimeSources.get(pos);
        }

        public void update(ServerLevel level, JSPowerSource powerSource) {
            // Every field is then overwritten from the source's current state, because addSource
            // reuses an existing entry unchanged. When the key position is null, addSource returns
            // null and nothing is updated.
            JSPowerManager.PowerData source = getSource(powerSource.isSubSource() ? powerSource.getSubSourcePosition() : powerSource.getActualPosition());
            if (source == null) {
                source = addSource(level, powerSource);
            }
            if (source != null) {
                source.pos = powerSource.getActualPosition();
                source.capacity = powerSource.powerCapacity();
                source.capacity = powerSource.powerCapacity();
                source.range = powerSource.powerRange();
                source.isSubSource = powerSource.isSubSource();
                source.isPowering = powerSource.isPowering();
                // subPos is cleared for non-sub-sources so that canPowerSub's subPos test cannot
                // match an old position.
                if (source.isSubSource) {
                    source.subPos = powerSource.getSubSourcePosition();
                } else {
                    source.subPos = null;
                }
                runtimeSources.put(powerSource.isSubSource() ? powerSource.getSubSourcePosition() : powerSource.getActualPosition(), source);
                LevelPowerData data = LevelPowerData.get(level);
                // Writes the saved map directly, bypassing LevelPowerData.addSource, so setDirty
                // must be called here for the change to be saved.
                data.sourcePositions.put(powerSource.isSubSource() ? powerSource.getSubSourcePosition() : powerSource.getActualPosition(), source);
                data.setDirty();
            }
        }

        public PowerData canPowerSub(BlockPos target) {
            // Like canPower, this returns the first powering entry in iteration order, but its
            // reach is range squared times 32, about 5.66 times the range. A non-sub-source is
            // tested from pos first, then any entry with a subPos is tested from subPos.
            for (JSPowerManager.PowerData source : runtimeSources.values()) {
                BlockPos pos = source.pos();
                if (pos == null) {
                    continue;
                }
                if (!source.isPowering()) {
                    continue;
                }

                if (!source.isSubSource()) {
                    double rangeSq = source.range() * source.range();
                    double targetDistance = target.distSqr(source.pos());
                    // With range 4 the limit is 16 * 32 = 512, so a target 20 blocks away along
                    // one axis (400) qualifies and one 23 blocks away (529) does not.
                    if (targetDistance <= rangeSq * 32) {
                        return source;
                    }
                }
                BlockPos subPos = source.subPos();
                if (subPos != null) {
                    double rangeSq = source.range() * source.range();
                    double targetDistance = target.distSqr(source.subPos());
                    if (targetDistance <= rangeSq * 32) {
                        return source;
                    }
                }
            }
            return null;
        }

    }

    /**
     * Persists one level's sources as a list of compound tags under "sources". The map key is not
     * written; it is rebuilt from each entry's flag and positions on load.
     */
    public static class LevelPowerData extends SavedData {
        private static final String NAME = "js_power_sources";
        @NotNull private final HashMap<BlockPos, PowerData> sourcePositions;

        public LevelPowerData() {
            sourcePositions = new HashMap<>();
        }

        public LevelPowerData(CompoundTag tag, HolderLookup.Provider provider) {
            sourcePositions = new HashMap<>();
            // A missing or empty list leaves the map empty.
            if (!tag.contains("sources")) {
                return;
            }
            ListTag lTag = (ListTag) tag.get("sources");
            if (lTag != null) {
                if (lTag.isEmpty()) {
                    return;
                }
                for (Tag tag1 : lTag) { // Note : You may miss some compound tag and pos, so check all keys!
                    if (tag1 instanceof CompoundTag compoundTag) {
                        BlockPos pos = null;
                        // A position is read only when its .x key exists, so a position saved as
                        // null comes back null. Missing numeric and boolean keys read as 0 and
                        // false.
                        if (compoundTag.contains("blockPos.x")) {
                            pos = JSUtils.loadBlockPosFromNBT(compoundTag, "blockPos");
                        }
                        BlockPos subPos = null;
                        if (compoundTag.contains("subBlockPos.x")) {
                            subPos = JSUtils.loadBlockPosFromNBT(compoundTag, "subBlockPos");
                        }
                        int capacity = compoundTag.getInt("capacity");
                        double range = compoundTag.getDouble("range");
                        boolean powering = compoundTag.getBoolean("powering");
                        boolean subsource = compoundTag.getBoolean("subsource");
                        PowerData powerData = new PowerData(capacity, range, pos, powering, subsource);
                        powerData.subPos = subPos;
                        // Entries whose key position is null are dropped, matching how the runtime
                        // map keys them.
                        BlockPos fullPos = powerData.isSubSource ? powerData.subPos : powerData.pos;
                        if (fullPos == null) {
                            continue;
                        }
                        sourcePositions.put(fullPos, powerData);
                    }
                }
            }
        }

        @Override
        public @NotNull CompoundTag save(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
            ListTag list = new ListTag();
            // Null positions are left out rather than written, which the loader's key checks rely
            // on.
            sourcePositions.forEach((blockPos, powerData) -> {
                CompoundTag sourceTag = new CompoundTag();
                if (powerData.pos != null) {
                    JSUtils.saveBlockPosToNBT(sourceTag, "blockPos", powerData.pos);
                }
                if (powerData.subPos != null) {
                    JSUtils.saveBlockPosToNBT(sourceTag, "subBlockPos", powerData.subPos);
                }
                sourceTag.putInt("capacity", powerData.capacity);
                sourceTag.putDouble("range", powerData.range);
                sourceTag.putBoolean("powering", powerData.isPowering);
                sourceTag.putBoolean("subsource", powerData.isSubSource);
                list.add(sourceTag);
            });
            tag.put("sources", list);

            return tag;
        }

        public static LevelPowerData get(ServerLevel level) {
            // The level's data storage loads the entry named NAME with the tag constructor, or
            // creates an empty one. It caches the result, so repeated calls within a level share
            // one instance.
            return level.getDataStorage().computeIfAbsent(new Factory<>(LevelPowerData::new, LevelPowerData::new, null), NAME);
        }

        /**
         * Keyed by subPos for sub-sources, otherwise by the entry's own pos. A null key position
         * is stored under the HashMap null key.
         */
        public void addSource(JSPowerManager.PowerData pos) {
            sourcePositions.put(pos.isSubSource ? pos.subPos : pos.pos, pos);
            setDirty();
        }

        public void removeSource(BlockPos pos) {
            sourcePositions.remove(pos);
            setDirty();
        }

        public HashMap<BlockPos, JSPowerManager.PowerData> getSources() {
            // Returns the live map, not a copy; a caller that changes it must call setDirty for
            // the change to be saved.
            return sourcePositions;
        }
    }

    /**
     * Mutable record of one source; capacity is stored and saved but not read by the range checks
     * in this class.
     */
    public static final class PowerData {
        private int capacity;
        private double range;
        private BlockPos pos;
        private BlockPos subPos = null;
        private boolean isPowering;
        private boolean isSubSource;

        public PowerData(int capacity, double range, BlockPos pos, boolean isPowering, boolean isSubSource) {
            this.capacity = capacity;
            this.range = range;
            this.pos = pos;
            this.isPowering = isPowering;
            this.isSubSource = isSubSource;
        }

        public int capacity() {
            return capacity;
        }

        public double range() {
            return range;
        }

        public BlockPos pos() {
            return pos;
        }

        public BlockPos subPos() {
            return subPos;
        }

        /**
         * subPos is left out of equals, hashCode and toString, so entries that differ only there
         * compare equal. Range is compared by bit pattern, so NaN equals NaN while 0.0 and -0.0
         * differ.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (obj == null || obj.getClass() != this.getClass()) return false;
            var that = (PowerData) obj;
            return this.capacity == that.capacity &&
                    Double.doubleToLongBits(this.range) == Double.doubleToLongBits(that.range) &&
                    Objects.equals(this.pos, that.pos) &&
                    this.isPowering == that.isPowering &&
                    this.isSubSource == that.isSubSource;
        }

        @Override
        public int hashCode() {
            return Objects.hash(capacity, range, pos, isPowering, isSubSource);
        }

        @Override
        public String toString() {
            return "PowerData[" +
                    "capacity=" + capacity + ", " +
                    "range=" + range + ", " +
                    "pos=" + pos + ", " +
                    "isPowering=" + isPowering + ", " +
                    "isSubSource=" + isSubSource + ']';
        }

        public boolean isPowering() {
            return isPowering;
        }

        public boolean isSubSource() {
            return isSubSource;
        }
    }
}
