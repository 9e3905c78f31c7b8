package jp.galtazo.compat.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;

/**
 * {@link net.minecraft.network.syncher.SynchedEntityData.Builder#define} をラップするクラス。
 * 外部コードは jsDefineSynchedData(JSSyncedData data) の override 内で {@code data.define(...)} を呼ぶ。
 */
public class JSSyncedData {
    private final SynchedEntityData.Builder entityData;

    public JSSyncedData(SynchedEntityData.Builder entityData) {
        this.entityData = entityData;
    }

    public <T> void define(EntityDataAccessor<T> key, T value) {
        // Defining the same key twice on one entity fails inside SynchedEntityData.
        this.entityData.define(key, value);
    }
}
