/*
 * Tracks power sources per dimension and answers whether a block position lies within reach of one
 * that is powering. JSPowerManager's static methods look up or create the LevelPowerTicker for a
 * level's dimension and forward to it. The ticker keeps a runtime map from key position to
 * PowerData, where the key is the sub-source position for sub-sources and the actual position
 * otherwise. Each add, update or remove on the ticker also writes the same key into
 * LevelPowerData, the level's SavedData. That way the sources are written into the world save and
 * can be read back through LevelPowerTicker.load.
 */
package jp.galtazo.server.generic.power;

import java.util.HashMap;
import java.util.Objects;

import jp.galtazo.server.generic.util.JSUtils;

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

public class JSPowerManager{

    /**
     * One ticker per dimension key, kept for as long as the class is loaded and emptied only by
     * clear().
     */
    private static final HashMap<ResourceKey<Level>, LevelPowerTicker> POWER_TICKER_HASH_MAP = new HashMap<>();

    // Gets the power ticker for the level
    public static LevelPowerTicker getTicker(Level level) {
        // Creates the ticker on the first request for a dimension, so every later call for that
        // dimension gets the same instance and its runtime map.
        POWER_TICKER_HASH_MAP.putIfAbsent(level.dimension(), new LevelPowerTicker());
        return POWER_TICKER_HASH_MAP.get(level.dimension());
    }

    // Ticks Level
    public static void tickLevel(ServerLevel level) {
       getTicker(level).tick(level);
    }

    // Adds power source via JSPowerSource
    public static void registerPowerSource(ServerLevel level, JSPowerSource powerSource) {
        getTicker(level).addSource(level, powerSource);
    }

    // Removes power source via JSPowerSource
    public static void disbandPowerSource(ServerLevel level, JSPowerSource powerSource) {
        getTicker(level).removeSource(level, powerSource);
    }

    /**
     * Returns the first source whose normal reach covers blockPos, or null when none does.
     */
    public static PowerData requestPowerForPos(ServerLevel level, BlockPos blockPos) {
        return getTicker(level).canPower(blockPos);
    }

    /**
     * Drops every ticker, so the next getTicker call for each dimension starts with an empty
     * runtime map until load refills it.
     */
    public static void clear() {
        POWER_TICKER_HASH_MAP.clear();
    }

    public static PowerData getPowerSource(ServerLevel level, BlockPos subSource) {
        return getTicker(level).getSource(subSource);
    }

    /**
     * Same lookup as requestPowerForPos but with the widened reach used by canPowerSub.
     */
    public static PowerData requestSubPowerForPos(ServerLevel level, BlockPos subSource) {
        return getTicker(level).canPowerSub(subSource);
    }

    /**
     * Adds the source if it is not yet known, then copies its current values into both the runtime
     * and the saved maps.
     */
    public static void update(ServerLevel level, JSPowerSource powerSource) {
        getTicker(level).update(level, powerSource);
    }

    /**
     * Saved-data store of power sources for one level, written and read under the storage name in
     * NAME.
     */
    public static class LevelPowerData extends SavedData {

        private static final String NAME = "js_power_sources";
        /**
         * Holds the same PowerData objects as the ticker's runtime map once they were added
         * through the ticker, so field changes made there show up here too.
         */
        private final HashMap<BlockPos, PowerData> sourcePositions;

        public LevelPowerData() {
            this.sourcePositions = new HashMap<>();
        }

        /**
         * Rebuilds the map from the "sources" list written by save. Entries that are not compound
         * tags are skipped. Missing numeric or boolean keys read as 0 or false.
         */
        public LevelPowerData(CompoundTag tag, HolderLookup.Provider provider) {
            this();
            if (!tag.contains("sources")) {
                return;
            }

            ListTag lTag = ((ListTag) tag.get("sources"));
            if (lTag != null) {
                if (lTag.isEmpty()) return;

                for(Tag entry : lTag) {
                    if(entry instanceof CompoundTag compoundTag) {
                        BlockPos pos = null;
                        // loadBlockPosFromNBT would return (0,0,0) for absent keys, so the key is
                        // checked first and a missing position stays null.
                        if(compoundTag.contains("blockPos.x")) {
                            pos = JSUtils.loadBlockPosFromNBT(compoundTag, "blockPos");
                        }
                        BlockPos subPos = null;
                        if(compoundTag.contains("subBlockPos.x")) {
                            subPos = JSUtils.loadBlockPosFromNBT(compoundTag, "subBlockPos");
                        }
                        int capacity = compoundTag.getInt("capacity");
                        double range = compoundTag.getDouble("range");
                        boolean powering = compoundTag.getBoolean("powering");
                        boolean subsource = compoundTag.getBoolean("subsource");

                        PowerData powerData = new PowerData(
                                capacity,
                                range,
                                pos,
                                powering,
                                subsource
                        );
                        powerData.subPos = subPos;

                        // The map key is chosen the same way as in addSource, and entries without
                        // that key position are dropped.
                        var fullPos = powerData.isSubSource() ? powerData.subPos() : powerData.pos();
                        if(fullPos == null) continue;

                        this.sourcePositions.put(
                                fullPos,
                                powerData
                        );
                    }
                }
            }
        }

        @NotNull
        @Override
        public CompoundTag save(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
            // Only the PowerData fields are written; the map key is derived again from them on
            // load.
            ListTag list = new ListTag();
            this.sourcePositions.forEach((blockPos, powerData) -> {
                CompoundTag sourceTag = new CompoundTag();

                // powerData.pos is written as "blockPos", and load reads it back into pos.
                if(powerData.pos != null) {
                    JSUtils.saveBlockPosToNBT(sourceTag, "blockPos", powerData.pos);
                }

                if(powerData.subPos != null) {
                    JSUtils.saveBlockPosToNBT(sourceTag, "subBlockPos", powerData.subPos);
                }

                sourceTag.putInt("capacity",powerData.capacity);
                sourceTag.putDouble("range", powerData.range);
                sourceTag.putBoolean("powering", powerData.isPowering);
                sourceTag.putBoolean("subsource", powerData.isSubSource);
                list.add(sourceTag);
            });
            tag.put("sources", list);
            return tag;
        }

        /**
         * Returns the instance in the level's data storage, creating an empty one or loading the
         * stored one on first access.
         */
        public static LevelPowerData get(ServerLevel level) {
            return level.getDataStorage().computeIfAbsent(
                    new Factory<>(
                            LevelPowerData::new,
                            LevelPowerData::new,
                            null
                    ),
                    NAME
            );
        }

        /**
         * Keyed by subPos() for sub-sources and by pos() otherwise, as the runtime map. setDirty
         * makes the next world save write the change.
         */
        public void addSource(PowerData powerData) {
            this.sourcePositions.put(powerData.isSubSource() ? powerData.subPos() : powerData.pos(), powerData);
            this.setDirty();
        }

        /**
         * Marks the data dirty even when pos had no entry.
         */
        public void removeSource(BlockPos pos) {
            this.sourcePositions.remove(pos);
            this.setDirty();
        }

        /**
         * Returns the live map, not a copy; LevelPowerTicker.load copies its entries into the
         * runtime map.
         */
        public HashMap<BlockPos, PowerData> getSources() {
            return this.sourcePositions;
        }
    }

    /**
     * Holds a level's active sources at runtime. Lookups read only this map, and changes are
     * mirrored into LevelPowerData.
     */
    public static class LevelPowerTicker {

        private final HashMap<BlockPos, PowerData> runtimeSources;

        public LevelPowerTicker() {
            this.runtimeSources = new HashMap<>();
        }

        public void tick(ServerLevel level) {
            // Drops any entry stored under a null key.
            this.runtimeSources.remove(null);
        }

        /**
         * Replaces the runtime entries with the saved ones; the PowerData objects themselves are
         * shared, not copied.
         */
        public void load(ServerLevel level) {
            this.runtimeSources.clear();

            var data = LevelPowerData.get(level);
            this.runtimeSources.putAll(data.getSources());
        }

        public PowerData addSource(ServerLevel level, JSPowerSource source) {
            var pos = source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition();

            // A source with no key position is ignored and null is returned, so nothing is
            // registered.
            if(pos == null) return null;

            // An already registered entry under the key is kept as is; otherwise a new PowerData
            // is built from the source's current values.
            var data = this.runtimeSources.getOrDefault(
                    source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition(),
                    new PowerData(
                            source.powerCapacity(),
                            source.powerRange(),
                            source.getActualPosition(),
                            source.isPowering(),
                            source.isSubSource()
                    )
            );

            if(source.isSubSource()) {
                data.subPos = source.getSubSourcePosition();
            }

            this.runtimeSources.put(source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition(), data);

            // Stores the same object in the saved data, so later field changes through update
            // apply to both maps.
            LevelPowerData.get(level).addSource(data);
            source.setRegistered(true);
            return data;
        }

        public void removeSource(ServerLevel level, JSPowerSource source) {
            var pos = source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition();
            if(pos == null) return;

            // Removes from the saved data and the runtime map under the same key that addSource
            // used.
            LevelPowerData.get(level).removeSource(source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition());
            this.runtimeSources.remove(source.isSubSource() ? source.getSubSourcePosition() : source.getActualPosition());
            source.setRegistered(false);
        }

        @Nullable
        public PowerData canPower(BlockPos target) {
            // Returns the first match in HashMap iteration order, so with overlapping sources
            // which one is returned is not fixed. Entries without pos are skipped even when they
            // are sub-sources.
            for(PowerData source : this.runtimeSources.values()) {
                var pos = source.pos();
                if (pos == null) continue;

                if (source.isSubSource() && source.subPos != null) {
                    // For a sub-source, the entry stored under its subPos must exist and be
                    // powering, and distance is measured from subPos instead of pos.
                    var subSource = getSource(source.subPos);
                    if (subSource != null && subSource.isPowering()) {
                        // Squared distances are compared, inclusive: range 8 gives 64, so a target
                        // exactly 8 blocks away still counts.
                        double rangeSq = source.range() * source.range();
                        if (target.distSqr(source.subPos) <= rangeSq) {
                            return source;
                        }
                    }
                }else {
                    if (source.isPowering()) {
                        double rangeSq = source.range() * source.range();
                        if (target.distSqr(pos) <= rangeSq) {
                            return source;
                        }
                    }
                }
            }
            return null;
        }

        @Nullable
        public PowerData getSource(BlockPos pos) {
            if(pos == null) return null;

            return this.runtimeSources.get(pos);
        }

        public void update(ServerLevel level, JSPowerSource powerSource) {
            var source = getSource(
                    powerSource.isSubSource() ? powerSource.getSubSourcePosition() : powerSource.getActualPosition()
            );
            if(source == null) {
                // Cant find source adding a new one
                source = addSource(level, powerSource);
            }

            // Still null only when addSource rejected a source with no key position.
            if(source == null) return;

            // Updating the source
            source.pos = powerSource.getActualPosition();
            source.capacity = powerSource.powerCapacity();
            source.capacity = powerSource.powerCapacity();
            source.range = powerSource.powerRange();
            source.isSubSource = powerSource.isSubSource();
            source.isPowering = powerSource.isPowering();

            // subPos is cleared for a source that is no longer a sub-source, so canPowerSub stops
            // measuring from it.
            if(source.isSubSource) {
                source.subPos = powerSource.getSubSourcePosition();
            }else {
                source.subPos = null;
            }

            // Re-puts under the current key, which can differ from the key of an older entry if
            // the source's positions changed.
            this.runtimeSources.put(powerSource.isSubSource() ? powerSource.getSubSourcePosition() : powerSource.getActualPosition(), source);

            // Updating Data
            var data = LevelPowerData.get(level);
            // Writes straight into the saved map, under the same key as addSource, so setDirty is
            // called by hand.
            data.sourcePositions.put(
                    powerSource.isSubSource() ? powerSource.getSubSourcePosition() : powerSource.getActualPosition(),
                    source
            );
            data.setDirty();

        }

        /**
         * Like canPower, but the squared range is multiplied by 32, so the reach is about 5.66
         * times range: range 10 gives 100 × 32 = 3200, about 56.6 blocks. Only powering entries
         * count.
         */
        public PowerData canPowerSub(BlockPos target) {
            for(PowerData source : this.runtimeSources.values()) {
                var pos = source.pos();
                if (pos == null) continue;

                if (source.isPowering()) {
                    // Non-sub-sources are measured from pos first; any entry with a subPos is then
                    // also measured from there.
                    if(!source.isSubSource) {
                        double rangeSq = source.range() * source.range();
                        var targetDistance = target.distSqr(pos);

                        if (targetDistance <= (rangeSq * 32)) {
                            return source;
                        }
                    }

                    var subPos = source.subPos();
                    if (subPos != null) {
                        double rangeSq = source.range() * source.range();
                        var targetDistance = target.distSqr(subPos);

                        if (targetDistance <= (rangeSq * 32)) {
                            return source;
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * Mutable record of one source. The ticker and the saved data change its fields in place.
     */
    public static final class PowerData {
        private int capacity;
        private double range;
        private BlockPos pos;
        /**
         * Set after construction, by addSource, update or load, and only for sub-sources.
         */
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
         * subPos is not part of equality or of hashCode, so two entries that differ only in subPos
         * compare equal.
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
