// Stand-in for NeoForge: net.neoforged.neoforge.common.Tags, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;

// Shared tags in the "c" namespace that mods and loaders agree on; their contents come from data.
public class Tags {
    public static class Biomes {
        public static final TagKey<Biome> IS_SWAMP = TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("c", "is_swamp"));
    }

    public static class Items {
        public static final TagKey<Item> FOODS_RAW_FISH = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "foods/raw_fish"));
        public static final TagKey<Item> FOODS_COOKED_FISH = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "foods/cooked_fish"));
    }
}
