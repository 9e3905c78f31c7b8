// Stand-in for Minecraft: net.minecraft.network.syncher.SynchedEntityData, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

// The synced values of one entity, keyed by accessor id. A change calls back the owner (Entity.onSyncedDataUpdated).
public class SynchedEntityData {
    // per class: how many ids the class and its superclasses have handed out
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();

    private final Map<Integer, Object> values;
    private final Consumer<EntityDataAccessor<?>> onUpdate;

    private SynchedEntityData(Map<Integer, Object> values, Consumer<EntityDataAccessor<?>> onUpdate) {
        this.values = values;
        this.onUpdate = onUpdate;
    }

    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ID_COUNTS.containsKey(clazz)) {
            id = ID_COUNTS.get(clazz);
        } else {
            id = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (ID_COUNTS.containsKey(c)) {
                    id = ID_COUNTS.get(c);
                    break;
                }
            }
        }
        // No upper bound on ids here; Minecraft throws once an id would pass 254.
        ID_COUNTS.put(clazz, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Synced data id " + accessor.id() + " was never defined");
        }
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        set(accessor, value, false);
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) {
        Object old = get(accessor);
        if (force || !Objects.equals(old, value)) {
            // Stores the serializer's copy and keeps no dirty flag; Minecraft stores the value
            // itself and marks it dirty for sending to clients.
            values.put(accessor.id(), accessor.serializer().copy(value));
            if (onUpdate != null) {
                onUpdate.accept(accessor);
            }
        }
    }

    public static class Builder {
        private final Map<Integer, Object> values = new HashMap<>();
        private final Consumer<EntityDataAccessor<?>> onUpdate;

        public Builder(Consumer<EntityDataAccessor<?>> onUpdate) {
            this.onUpdate = onUpdate;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.containsKey(accessor.id())) {
                throw new IllegalArgumentException("Duplicate synced data id " + accessor.id());
            }
            values.put(accessor.id(), accessor.serializer().copy(value));
            return this;
        }

        /**
         * Gaps in the defined ids are not checked here; Minecraft's build throws when an id is
         * left undefined.
         */
        public SynchedEntityData build() {
            return new SynchedEntityData(values, onUpdate);
        }
    }
}
