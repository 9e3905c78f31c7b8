// Stand-in for Minecraft: net.minecraft.data.tags.TagsProvider (data generation of tags: addTags fills one entry list per tag), written from the mod's calls (not Minecraft's code).
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements net.minecraft.data.DataProvider {
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final ResourceKey<? extends Registry<T>> registryKey;
    // tag -> entries as written in a tag file: "ns:id", "#ns:tag"; optional ones end with "?"
    private final Map<TagKey<T>, List<String>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
            String modId, ExistingFileHelper existingFileHelper) {
        this.lookupProvider = lookupProvider;
        this.registryKey = registryKey;
    }

    // the registry whose tags this provider makes
    public ResourceKey<? extends Registry<T>> registryKey() {
        return registryKey;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected List<String> getOrCreateRawBuilder(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, k -> new ArrayList<>());
    }

    // runs addTags and gives every tag's entries, in order
    public Map<TagKey<T>, List<String>> collect(HolderLookup.Provider provider) {
        builders.clear();
        addTags(provider);
        return Collections.unmodifiableMap(builders);
    }

    // the tags this provider makes, once the lookup is ready (for providers whose tags build on these)
    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return lookupProvider.thenApply(provider -> {
            Map<TagKey<T>, List<String>> tags = new LinkedHashMap<>(collect(provider));
            return tags::containsKey;
        });
    }

    public interface TagLookup<T> {
        boolean contains(TagKey<T> tag);
    }

    public static class TagAppender<T> {
        protected final List<String> entries;

        protected TagAppender(List<String> entries) {
            this.entries = entries;
        }

        public TagAppender<T> add(ResourceKey<T> key) {
            entries.add(key.location().toString());
            return this;
        }

        public TagAppender<T> addOptional(ResourceLocation id) {
            entries.add(id + "?");
            return this;
        }

        public TagAppender<T> addTag(TagKey<T> tag) {
            entries.add("#" + tag.location());
            return this;
        }
    }
}
