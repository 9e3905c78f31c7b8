/*
 * Base for per-animal behaviour modules that JSModuleHolder drives. Subclasses must implement NBT
 * save and load and init, and may override the empty tick, AI, spawn and synced-data hooks. Each
 * module is bound to one owning animal.
 */
package jp.galtazo.server.animal.entity.obj.modules;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JSAnimalModuleBase {
    protected final JSAnimalBase owner;
    /**
     * Once set through disable, the holder skips this module in every loop except
     * syncedDataUpdate; nothing here clears it.
     */
    protected boolean disabled = false;

    protected JSAnimalModuleBase(JSAnimalBase owner) {
        this.owner = owner;
    }

    /**
     * The refresh flag lives in the owner's synced entity data, so all modules of that animal
     * share it rather than each keeping its own.
     */
    protected boolean shouldRefresh() {
        return owner.getEntityData().get(JSEntityDataHolder.refreshData);
    }

    protected void refresh() {
        owner.getEntityData().set(JSEntityDataHolder.refreshData, true);
    }

    public abstract void saveNbt(CompoundTag compound);

    public abstract void loadNbt(CompoundTag compound);

    public abstract void init();

    public void serverAiStep() {
    }

    public void aiStep() {
    }

    public void clientTick() {
    }

    public void tick() {
    }

    public void finalizeSpawn(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty,
                              @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
    }

    protected void disable() {
        disabled = true;
    }

    public void syncedDataUpdate(EntityDataAccessor<?> key) {
    }
}
