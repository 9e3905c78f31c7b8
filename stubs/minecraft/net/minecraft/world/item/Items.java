// Stand-in for Minecraft: net.minecraft.world.item.Items (the vanilla items the mod names), written from the mod's calls (not Minecraft's code).
// Each is a plain Item registered under minecraft:<name>; AIR is what an empty stack holds. The vanilla item
// tags the mod reads hold these items as vanilla's data has them.
package net.minecraft.world.item;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.Foods;

/**
 * Registers each vanilla item the mod uses under the minecraft namespace when the class loads,
 * then fills three item tags with some of them.
 */
public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item BEEF = register("beef", new Item(new Item.Properties()));
    public static final Item BLACK_CONCRETE = register("black_concrete", new Item(new Item.Properties()));
    public static final Item BLUE_CONCRETE = register("blue_concrete", new Item(new Item.Properties()));
    public static final Item BONE = register("bone", new Item(new Item.Properties()));
    public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
    public static final Item BROWN_CONCRETE = register("brown_concrete", new Item(new Item.Properties()));
    public static final Item CHARCOAL = register("charcoal", new Item(new Item.Properties()));
    public static final Item CHICKEN = register("chicken", new Item(new Item.Properties()));
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item COBBLESTONE = register("cobblestone", new Item(new Item.Properties()));
    public static final Item COD = register("cod", new Item(new Item.Properties()));
    public static final Item COOKED_COD = register("cooked_cod", new Item(new Item.Properties()));
    /**
     * Only food here; Minecraft also makes beef, chicken, porkchop, cod, salmon, tropical fish and
     * cooked cod edible.
     */
    public static final Item COOKED_SALMON = register("cooked_salmon", new Item(new Item.Properties().food(Foods.COOKED_SALMON)));
    public static final Item CYAN_CONCRETE = register("cyan_concrete", new Item(new Item.Properties()));
    public static final Item DIRT = register("dirt", new Item(new Item.Properties()));
    public static final Item EGG = register("egg", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item FLINT = register("flint", new Item(new Item.Properties()));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item GLASS_PANE = register("glass_pane", new Item(new Item.Properties()));
    public static final Item GRAVEL = register("gravel", new Item(new Item.Properties()));
    public static final Item GRAY_CONCRETE = register("gray_concrete", new Item(new Item.Properties()));
    public static final Item GREEN_CONCRETE = register("green_concrete", new Item(new Item.Properties()));
    public static final Item IRON_BLOCK = register("iron_block", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item IRON_NUGGET = register("iron_nugget", new Item(new Item.Properties()));
    /**
     * Without a max damage component the pickaxe and the shears report 0 durability, unlike
     * Minecraft's damageable tools.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item(new Item.Properties().stacksTo(1)));
    public static final Item LIGHT_BLUE_CONCRETE = register("light_blue_concrete", new Item(new Item.Properties()));
    public static final Item LIGHT_GRAY_CONCRETE = register("light_gray_concrete", new Item(new Item.Properties()));
    public static final Item LIME_CONCRETE = register("lime_concrete", new Item(new Item.Properties()));
    public static final Item MAGENTA_CONCRETE = register("magenta_concrete", new Item(new Item.Properties()));
    public static final Item MOSS_BLOCK = register("moss_block", new Item(new Item.Properties()));
    public static final Item MOSS_CARPET = register("moss_carpet", new Item(new Item.Properties()));
    public static final Item OAK_LEAVES = register("oak_leaves", new Item(new Item.Properties()));
    public static final Item OAK_BOAT = register("oak_boat", new Item(new Item.Properties().stacksTo(1)));
    public static final Item ORANGE_CONCRETE = register("orange_concrete", new Item(new Item.Properties()));
    public static final Item PINK_CONCRETE = register("pink_concrete", new Item(new Item.Properties()));
    public static final Item PORKCHOP = register("porkchop", new Item(new Item.Properties()));
    public static final Item PURPLE_CONCRETE = register("purple_concrete", new Item(new Item.Properties()));
    public static final Item RED_CONCRETE = register("red_concrete", new Item(new Item.Properties()));
    public static final Item SALMON = register("salmon", new Item(new Item.Properties()));
    public static final Item SAND = register("sand", new Item(new Item.Properties()));
    public static final Item SHEARS = register("shears", new Item(new Item.Properties().stacksTo(1)));
    /**
     * Stacks to 64 here, where Minecraft's spyglass stacks to 1.
     */
    public static final Item SPYGLASS = register("spyglass", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item STONE = register("stone", new Item(new Item.Properties()));
    public static final Item TROPICAL_FISH = register("tropical_fish", new Item(new Item.Properties()));
    public static final Item VINE = register("vine", new Item(new Item.Properties()));
    /**
     * No crafting remainder is set, where Minecraft's water bucket leaves an empty bucket.
     */
    public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item WHITE_CONCRETE = register("white_concrete", new Item(new Item.Properties()));
    public static final Item YELLOW_CONCRETE = register("yellow_concrete", new Item(new Item.Properties()));

    // the vanilla item tags the mod reads, with the members above (the host's own data)
    static {
        // These tags hold only the items listed, while Minecraft's meat, fishes and leaves tags
        // have more members, such as the other leaves.
        tag(ItemTags.MEAT, BEEF, CHICKEN, PORKCHOP);
        tag(ItemTags.FISHES, COD, COOKED_COD, SALMON, COOKED_SALMON, TROPICAL_FISH);
        tag(ItemTags.LEAVES, OAK_LEAVES);
    }

    private static void tag(TagKey<Item> tag, Item... items) {
        for (Item item : items) {
            ((MappedRegistry<Item>) BuiltInRegistries.ITEM).addToTag(tag, item);
        }
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, name, item);
    }
}
