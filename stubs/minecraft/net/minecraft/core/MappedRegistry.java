// Stand-in for Minecraft: net.minecraft.core.MappedRegistry (the map-backed Registry behind BuiltInRegistries), written for the stand-ins' own working (not Minecraft's code).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Keeps entries in linked maps with no freezing step, so register accepts new entries at any time,
 * unlike Minecraft's MappedRegistry, which throws when written to after it is frozen.
 */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<ResourceKey<T>, T> byKey = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public synchronized Holder.Reference<T> register(ResourceKey<T> elementKey, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Null value for " + elementKey);
        }
        if (byLocation.containsKey(elementKey.location())) {
            throw new IllegalStateException("Adding duplicate key '" + elementKey + "' to registry " + key.location());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.location());
        }
        Holder.Reference<T> holder = new Holder.Reference<>(elementKey, value);
        byLocation.put(elementKey.location(), holder);
        byKey.put(elementKey, value);
        byValue.put(value, holder);
        byId.add(value);
        return holder;
    }

    public T get(ResourceLocation id) {
        Holder.Reference<T> h = byLocation.get(id);
        return h == null ? null : h.value();
    }

    public T get(ResourceKey<T> elementKey) {
        return byKey.get(elementKey);
    }

    public ResourceLocation getKey(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? null : h.key().location();
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? Optional.empty() : Optional.of(h.key());
    }

    public boolean containsKey(ResourceLocation id) {
        return byLocation.containsKey(id);
    }

    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byLocation.keySet());
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> elementKey) {
        return Optional.ofNullable(byLocation.get(elementKey.location()));
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h != null ? h : Holder.direct(value);
    }

    public HolderGetter<T> asLookup() {
        return new HolderGetter<>() {
            public Optional<Holder.Reference<T>> get(ResourceKey<T> elementKey) {
                return getHolder(elementKey);
            }

            public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
                return Optional.of(getOrCreateTag(tag));
            }
        };
    }

    public synchronized HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, HolderSet.Named::new);
    }

    // puts a registered value into a tag (so Holder.is(tag) sees it)
    public synchronized void addToTag(TagKey<T> tag, T value) {
        Holder.Reference<T> h = byValue.get(value);
        if (h == null) {
            throw new IllegalArgumentException("Value not registered in " + key.location() + ": " + value);
        }
        HolderSet.Named<T> set = getOrCreateTag(tag);
        if (!set.contents().contains(h)) {
            set.add(h);
            h.bindTag(tag);
        }
    }

    public Iterator<T> iterator() {
        return Collections.unmodifiableList(byId).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + "]";
    }
}
