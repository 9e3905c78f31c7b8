// Stand-in for Minecraft: net.minecraft.advancements.critereon.ItemPredicate (which items match: listed items or a tag), written from the mod's calls (not Minecraft's code).
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public record ItemPredicate(List<Item> items, Optional<TagKey<Item>> tag) {
    public static class Builder {
        private final List<Item> items = new ArrayList<>();
        private TagKey<Item> tag;

        public static Builder item() {
            return new Builder();
        }

        /**
         * Each call appends to the list, where Minecraft's builder replaces the item set on every
         * call to of.
         */
        public Builder of(ItemLike... items) {
            for (ItemLike i : items) {
                this.items.add(i.asItem());
            }
            return this;
        }

        public Builder of(TagKey<Item> tag) {
            this.tag = tag;
            return this;
        }

        public ItemPredicate build() {
            return new ItemPredicate(List.copyOf(items), Optional.ofNullable(tag));
        }
    }
}
