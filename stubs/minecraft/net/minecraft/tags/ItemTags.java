// Stand-in for Minecraft: net.minecraft.tags.ItemTags (the vanilla items tags the mod names), written from the mod's calls (not Minecraft's code).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Minecraft's ItemTags declares many more keys than these, so code that names any other item tag
 * fails to compile against this stub.
 */
public final class ItemTags {
    public static final TagKey<Item> BUTTONS = create("buttons");
    public static final TagKey<Item> DOORS = create("doors");
    public static final TagKey<Item> FISHES = create("fishes");
    public static final TagKey<Item> HANGING_SIGNS = create("hanging_signs");
    public static final TagKey<Item> LEAVES = create("leaves");
    public static final TagKey<Item> LOGS = create("logs");
    public static final TagKey<Item> MEAT = create("meat");
    public static final TagKey<Item> PLANKS = create("planks");
    public static final TagKey<Item> SHARP_WEAPON_ENCHANTABLE = create("sharp_weapon_enchantable");
    public static final TagKey<Item> SIGNS = create("signs");
    public static final TagKey<Item> SLABS = create("slabs");
    public static final TagKey<Item> STAIRS = create("stairs");
    public static final TagKey<Item> SWORD_ENCHANTABLE = create("sword_enchantable");
    public static final TagKey<Item> VILLAGER_PLANTABLE_SEEDS = create("villager_plantable_seeds");

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
    }
}
