// Stand-in for Minecraft: net.minecraft.core.HolderSet (a list of holders; Named = the holders of a tag), written from the mod's calls (not Minecraft's code).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();

    default Iterator<Holder<T>> iterator() {
        return contents().iterator();
    }

    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    static <T> Direct<T> direct(List<? extends Holder<T>> holders) {
        return new Direct<>(List.copyOf(holders));
    }

    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {
    }

    // the holders bound to a tag; filled by the registry owning the tag
    class Named<T> implements HolderSet<T> {
        private final List<Holder<T>> contents = new ArrayList<>();

        public Named(TagKey<T> key) {
        }

        public List<Holder<T>> contents() {
            return contents;
        }

        public void add(Holder<T> holder) {
            contents.add(holder);
        }
    }
}
