/*
 * Feeds the data generator with one content set's entries: language strings, item model entries
 * and block entries. Each of the three static methods only appends to the collection the caller
 * passes in, and initBlocks also hands stone and wood families to JSData's static registration
 * helpers. The class holds no state of its own, so the caller owns the collections and decides
 * when each method runs. The map keys are block or item suppliers, so the game objects themselves
 * are not needed while the tables are built.
 */
package jp.galtazo.datagen.versions;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import jp.galtazo.datagen.JSData;
import jp.galtazo.datagen.obj.BlockDataObject;
import jp.galtazo.datagen.obj.BlockModelType;
import jp.galtazo.datagen.obj.Data;
import jp.galtazo.datagen.obj.ItemModelDataObject;
import jp.galtazo.datagen.obj.ItemModelType;
import jp.galtazo.datagen.obj.SimpleDataObject;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.item.JSItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The suppression silences IDE warnings about the many near-identical constructor calls below,
 * which repeat by design, one per registered entry.
 */
@SuppressWarnings("DuplicateExpressions")
public class JSV2Data {
	/**
	 * Appends one SimpleDataObject per translation key, pairing a key with its English text. The
	 * list accepts duplicates, so adding a key that another init method already adds leaves both
	 * entries in the list.
	 */
	public static void init(ArrayList<Data> DATA_ARRAY) {
		// The title and description entries share the "advancements.js.v2.0." prefix and differ
		// only in the last segment, ".title" or ".desc".
		DATA_ARRAY.add(new SimpleDataObject("advancements.js.v2.0.title", "We're gonna make a fortune."));
		DATA_ARRAY.add(new SimpleDataObject("advancements.js.v2.0.desc", "Create any creature from 2.0"));
		// Fence messages use the "galtazo.fence." prefix, not the "advancements.js." one
		// above.
		DATA_ARRAY.add(new SimpleDataObject("galtazo.fence.already_connected", "That fence is already connected!"));
		// The message texts are stored exactly as written here, apostrophes and spelling included,
		// because each string is passed straight into its entry.
		DATA_ARRAY.add(new SimpleDataObject("galtazo.fence.not_enough_spool", "You dont have enough wire spool left!"));
		DATA_ARRAY.add(new SimpleDataObject("galtazo.fence.too_far", "The two poles are too far apart!"));
	}

	/**
	 * Maps each item supplier to its display name, item model type and a path prefix that ends in
	 * a slash. LinkedHashMap keeps insertion order, so later processing sees items in the order
	 * listed here. A second put with an equal key replaces the value but keeps the key's first
	 * position.
	 */
	public static void initItems(LinkedHashMap<Supplier<Item>, ItemModelDataObject> ITEMS) {
		// The Wrench sits under "manmade/other/", the same prefix that initBlocks uses for the
		// pole and machine blocks.
		ITEMS.put(JSItems.WRENCH, new ItemModelDataObject("Wrench", ItemModelType.SIMPLE_ITEM, "manmade/other/"));

		// Each wood type gets a plain boat and a chest boat, both as SIMPLE_ITEM under
		// "plant/tree/", the prefix its sapling also uses in initBlocks.
		ITEMS.put(JSItems.BRACHYPHYLLUM_BOAT, new ItemModelDataObject("Brachyphyllum Boat", ItemModelType.SIMPLE_ITEM, "plant/tree/"));
		ITEMS.put(JSItems.BRACHYPHYLLUM_CHEST_BOAT, new ItemModelDataObject("Brachyphyllum Chest Boat", ItemModelType.SIMPLE_ITEM, "plant/tree/"));
		ITEMS.put(JSItems.CHEIROLEPIDIAN_BOAT, new ItemModelDataObject("Cheirolepidian Boat", ItemModelType.SIMPLE_ITEM, "plant/tree/"));
		ITEMS.put(JSItems.CHEIROLEPIDIAN_CHEST_BOAT, new ItemModelDataObject("Cheirolepidian Chest Boat", ItemModelType.SIMPLE_ITEM, "plant/tree/"));
		ITEMS.put(JSItems.SAHNIOXYLON_BOAT, new ItemModelDataObject("Sahnioxylon Boat", ItemModelType.SIMPLE_ITEM, "plant/tree/"));
		ITEMS.put(JSItems.SAHNIOXYLON_CHEST_BOAT, new ItemModelDataObject("Sahnioxylon Chest Boat", ItemModelType.SIMPLE_ITEM, "plant/tree/"));
		// The display name here is "Dog Wood" even though the item constant is DOGWOOD_BOAT, so
		// the text is taken from the string literal and not from the constant name.
		ITEMS.put(JSItems.DOGWOOD_BOAT, new ItemModelDataObject("Dog Wood Boat", ItemModelType.SIMPLE_ITEM, "plant/tree/"));
		ITEMS.put(JSItems.DOGWOOD_CHEST_BOAT, new ItemModelDataObject("Dog Wood Chest Boat", ItemModelType.SIMPLE_ITEM, "plant/tree/"));

		// The wire spool is the only item here with ItemModelType.EMPTY, and it is also the only
		// one without a path prefix.
		ITEMS.put(JSItems.WIRE, new ItemModelDataObject("Wire Spool", ItemModelType.EMPTY, ""));
	}

	/**
	 * Maps each block supplier to a BlockDataObject carrying its display name, path prefix, block
	 * model type and item model type, in that argument order. Stone and wood families skip this
	 * map and go through JSData's helpers, each taking one supplier plus explicit names.
	 */
	public static void initBlocks(LinkedHashMap<Supplier<Block>, BlockDataObject> BLOCKS) {
		// The natural blocks all use ItemModelType.PARENT, while most of the man-made blocks in
		// the next group use SIMPLE_ITEM.
		BLOCKS.put(JSBlocks.MUD, new BlockDataObject("Wet Mud", "natural/", BlockModelType.SIMPLE_BLOCK, ItemModelType.PARENT));
		BLOCKS.put(JSBlocks.VOLCANIC_MAGMA, new BlockDataObject("Volcanic Magma", "natural/", BlockModelType.SIMPLE_BLOCK, ItemModelType.PARENT));
		BLOCKS.put(JSBlocks.GEYSER_BLOCK, new BlockDataObject("Geyser", "natural/worldgen/", BlockModelType.SIMPLE_BLOCK, ItemModelType.PARENT));
		BLOCKS.put(JSBlocks.FUMAROLE, new BlockDataObject("Fumarole", "natural/worldgen/", BlockModelType.SIMPLE_BLOCK, ItemModelType.PARENT));
		BLOCKS.put(JSBlocks.VOLCANIC_ROCK, new BlockDataObject("Volcanic Rock", "natural/worldgen/", BlockModelType.SIMPLE_BLOCK, ItemModelType.PARENT));
		// Dead Wood and Burnt Log use PILLAR_BLOCK where the other natural blocks use
		// SIMPLE_BLOCK. Burning Log between them uses NONE.
		BLOCKS.put(JSBlocks.DEAD_WOOD, new BlockDataObject("Dead Wood", "natural/worldgen/", BlockModelType.PILLAR_BLOCK, ItemModelType.PARENT));
		BLOCKS.put(JSBlocks.BURNING_LOG, new BlockDataObject("Burning Log", "natural/worldgen/", BlockModelType.NONE, ItemModelType.PARENT));
		BLOCKS.put(JSBlocks.BURNT_LOG, new BlockDataObject("Burnt Log", "natural/worldgen/", BlockModelType.PILLAR_BLOCK, ItemModelType.PARENT));
		BLOCKS.put(JSBlocks.ASH, new BlockDataObject("Ash", "natural/worldgen/", BlockModelType.SIMPLE_BLOCK, ItemModelType.PARENT));
		// Scorched Earth is the only natural block here with SIMPLE_WITH_TOP.
		BLOCKS.put(JSBlocks.SCORCHED_EARTH, new BlockDataObject("Scorched Earth", "natural/worldgen/", BlockModelType.SIMPLE_WITH_TOP, ItemModelType.PARENT));

		// Bin keeps ItemModelType.PARENT while every later man-made entry in this group pairs
		// BlockModelType.NONE with SIMPLE_ITEM, so the item model choice is set per entry and is
		// not implied by the block model type.
		BLOCKS.put(JSBlocks.BIN, new BlockDataObject("Bin", "manmade/other/", BlockModelType.NONE, ItemModelType.PARENT));
		// All the rail, pole, wire, generator and substation entries share the "manmade/other/"
		// prefix. Changing that prefix therefore means editing each line.
		BLOCKS.put(JSBlocks.TOUR_RAIL, new BlockDataObject("Tour Rail", "manmade/other/", BlockModelType.NONE, ItemModelType.SIMPLE_ITEM));
		BLOCKS.put(JSBlocks.TOUR_RAIL_TRIGGER, new BlockDataObject("Tour Rail Trigger", "manmade/other/", BlockModelType.NONE, ItemModelType.SIMPLE_ITEM));
		BLOCKS.put(JSBlocks.LEGACY_POLE, new BlockDataObject("Legacy Pole", "manmade/other/", BlockModelType.NONE, ItemModelType.SIMPLE_ITEM));
		// The supplier is WIRE_BLOCK but the display name is "Legacy Wire", so the shown name
		// comes only from this literal.
		BLOCKS.put(JSBlocks.WIRE_BLOCK, new BlockDataObject("Legacy Wire", "manmade/other/", BlockModelType.NONE, ItemModelType.SIMPLE_ITEM));
		BLOCKS.put(JSBlocks.LOW_POWERED_POLE, new BlockDataObject("Low Security Pole", "manmade/other/", BlockModelType.NONE, ItemModelType.SIMPLE_ITEM));
		BLOCKS.put(JSBlocks.MEDIUM_POWERED_POLE, new BlockDataObject("Medium Security Pole", "manmade/other/", BlockModelType.NONE, ItemModelType.SIMPLE_ITEM));
		BLOCKS.put(JSBlocks.MEDIUM_WIRE_POLE, new BlockDataObject("Medium Wire Pole", "manmade/other/", BlockModelType.NONE, ItemModelType.SIMPLE_ITEM));
		BLOCKS.put(JSBlocks.HEAVY_WIRE_POLE, new BlockDataObject("Heavy Wire Pole", "manmade/other/", BlockModelType.NONE, ItemModelType.SIMPLE_ITEM));
		BLOCKS.put(JSBlocks.GEOTHERMAL_MACHINE, new BlockDataObject("Geothermal Power Generator", "manmade/other/", BlockModelType.NONE, ItemModelType.SIMPLE_ITEM));
		BLOCKS.put(JSBlocks.SUBSTATION, new BlockDataObject("Power Substation", "manmade/other/", BlockModelType.NONE, ItemModelType.SIMPLE_ITEM));

		// registerStoneType takes the supplier, the display name, a lowercase underscore
		// identifier and a path prefix. For "Mossy Polished Shale" the identifier is
		// "mossy_polished_shale", written out here rather than built from the name. All seven
		// shale variants share "natural/stone/shale/".
		JSData.registerStoneType(JSBlocks.SHALE, "Shale", "shale", "natural/stone/shale/");
		JSData.registerStoneType(JSBlocks.POLISHED_SHALE, "Polished Shale", "polished_shale", "natural/stone/shale/");
		JSData.registerStoneType(JSBlocks.MOSSY_POLISHED_SHALE, "Mossy Polished Shale", "mossy_polished_shale", "natural/stone/shale/");
		JSData.registerStoneType(JSBlocks.SHALE_BRICKS, "Shale Bricks", "shale_bricks", "natural/stone/shale/");
		JSData.registerStoneType(JSBlocks.MOSSY_SHALE_BRICKS, "Mossy Shale Bricks", "mossy_shale_bricks", "natural/stone/shale/");
		JSData.registerStoneType(JSBlocks.INTRICATE_SHALE_BRICKS, "Intricate Shale Bricks", "intricate_shale_bricks", "natural/stone/shale/");
		JSData.registerStoneType(JSBlocks.MOSSY_INTRICATE_SHALE_BRICKS, "Mossy Intricate Shale Bricks", "mossy_intricate_shale_bricks", "natural/stone/shale/");

		// The rhyolite family repeats the shale pattern variant for variant, with identifiers such
		// as "intricate_rhyolite_bricks" under "natural/stone/rhyolite/".
		JSData.registerStoneType(JSBlocks.RHYOLITE, "Rhyolite", "rhyolite", "natural/stone/rhyolite/");
		JSData.registerStoneType(JSBlocks.POLISHED_RHYOLITE, "Polished Rhyolite", "polished_rhyolite", "natural/stone/rhyolite/");
		JSData.registerStoneType(JSBlocks.MOSSY_POLISHED_RHYOLITE, "Mossy Polished Rhyolite", "mossy_polished_rhyolite", "natural/stone/rhyolite/");
		JSData.registerStoneType(JSBlocks.RHYOLITE_BRICKS, "Rhyolite Bricks", "rhyolite_bricks", "natural/stone/rhyolite/");
		JSData.registerStoneType(JSBlocks.MOSSY_RHYOLITE_BRICKS, "Mossy Rhyolite Bricks", "mossy_rhyolite_bricks", "natural/stone/rhyolite/");
		JSData.registerStoneType(JSBlocks.INTRICATE_RHYOLITE_BRICKS, "Intricate Rhyolite Bricks", "intricate_rhyolite_bricks", "natural/stone/rhyolite/");
		JSData.registerStoneType(JSBlocks.MOSSY_INTRICATE_RHYOLITE_BRICKS, "Mossy Intricate Rhyolite Bricks", "mossy_intricate_rhyolite_bricks", "natural/stone/rhyolite/");


		// registerWoodType takes no path prefix, only the supplier, the display name and the
		// identifier.
		JSData.registerWoodType(JSBlocks.BRACHYPHYLLUM, "Brachyphyllum", "brachyphyllum");
		JSData.registerWoodType(JSBlocks.CHEIROLEPIDIAN, "Cheirolepidian", "cheirolepidian");
		// The identifier "dogwood" has no underscore although the display name "Dog Wood" has a
		// space. The two are given separately, so editing one does not change the other.
		JSData.registerWoodType(JSBlocks.DOG_WOOD, "Dog Wood", "dogwood");
		JSData.registerWoodType(JSBlocks.SAHNIOXYLON, "Sahnioxylon", "sahnioxylon");

		// Saplings use BASIC_PLANT with BLOCK_TEXTURE_AS_TEXTURE, and they sit under the same
		// "plant/tree/" prefix as the boats from initItems.
		BLOCKS.put(JSBlocks.BRACHYPHYLLUM_SAPLING, new BlockDataObject("Brachyphyllum Sapling", "plant/tree/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.CHEIROLEPIDIAN_SAPLING, new BlockDataObject("Cheirolepidian Sapling", "plant/tree/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.DOG_WOOD_SAPLING, new BlockDataObject("Dog Wood Sapling", "plant/tree/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.SAHNIOXYLON_SAPLING, new BlockDataObject("Sahnioxylon Sapling", "plant/tree/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));

		// The seven colour variants differ only in the supplier and in the colour word put before
		// the name. The basic one carries no colour word, and all of them use LILY_PAD.
		BLOCKS.put(JSBlocks.BRASENITES_KANSENSE_BASIC, new BlockDataObject("Brasenites Kansense", "plant/aquatic/", BlockModelType.LILY_PAD, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.BRASENITES_KANSENSE_BLUE, new BlockDataObject("Blue Brasenites Kansense", "plant/aquatic/", BlockModelType.LILY_PAD, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.BRASENITES_KANSENSE_LIGHTBLUE, new BlockDataObject("Light Blue Brasenites Kansense", "plant/aquatic/", BlockModelType.LILY_PAD, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.BRASENITES_KANSENSE_MAGENTA, new BlockDataObject("Magenta Brasenites Kansense", "plant/aquatic/", BlockModelType.LILY_PAD, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.BRASENITES_KANSENSE_ORANGE, new BlockDataObject("Orange Brasenites Kansense", "plant/aquatic/", BlockModelType.LILY_PAD, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.BRASENITES_KANSENSE_PINK, new BlockDataObject("Pink Brasenites Kansense", "plant/aquatic/", BlockModelType.LILY_PAD, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.BRASENITES_KANSENSE_RED, new BlockDataObject("Red Brasenites Kansense", "plant/aquatic/", BlockModelType.LILY_PAD, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.BRASENITES_KANSENSE_YELLOW, new BlockDataObject("Yellow Brasenites Kansense", "plant/aquatic/", BlockModelType.LILY_PAD, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));

		// These three aquatic plants use BASIC_AQUATIC_PLANT instead of BASIC_PLANT, although they
		// share the "plant/aquatic/" prefix with the lily pads.
		BLOCKS.put(JSBlocks.MONTSECHIA, new BlockDataObject("Montsechia", "plant/aquatic/", BlockModelType.BASIC_AQUATIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.NATHORSTIANA, new BlockDataObject("Nathorstiana", "plant/aquatic/", BlockModelType.BASIC_AQUATIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.ORONTIUM_MACKII, new BlockDataObject("Orontium Mackii", "plant/aquatic/", BlockModelType.BASIC_AQUATIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));

		BLOCKS.put(JSBlocks.GONDWANAGARICITES, new BlockDataObject("Gondwanagaricites", "plant/land/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		// Like the lily pads, the Mabelia colours share the model types and the "plant/land/"
		// prefix, and the basic variant has no colour word.
		BLOCKS.put(JSBlocks.MABELIA_BASIC, new BlockDataObject("Mabelia", "plant/land/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.MABELIA_LIGHTBLUE, new BlockDataObject("Light Blue Mabelia", "plant/land/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.MABELIA_ORANGE, new BlockDataObject("Orange Mabelia", "plant/land/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.MABELIA_PINK, new BlockDataObject("Pink Mabelia", "plant/land/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.MABELIA_RED, new BlockDataObject("Red Mabelia", "plant/land/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.MABELIA_WHITE, new BlockDataObject("White Mabelia", "plant/land/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.MABELIA_YELLOW, new BlockDataObject("Yellow Mabelia", "plant/land/", BlockModelType.BASIC_PLANT, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		// The two-block plants pair BASIC_PLANT_DOUBLE with ItemModelType.DOUBLE_PLANT rather than
		// BLOCK_TEXTURE_AS_TEXTURE.
		BLOCKS.put(JSBlocks.ZAMITES, new BlockDataObject("Zamites", "plant/land/", BlockModelType.BASIC_PLANT_DOUBLE, ItemModelType.DOUBLE_PLANT));
		BLOCKS.put(JSBlocks.WILLIAMSONIA, new BlockDataObject("Williamsonia", "plant/land/", BlockModelType.BASIC_PLANT_DOUBLE, ItemModelType.DOUBLE_PLANT));
		BLOCKS.put(JSBlocks.PLEUROMEIA, new BlockDataObject("Pleuromeia", "plant/land/", BlockModelType.BASIC_PLANT_DOUBLE, ItemModelType.DOUBLE_PLANT));

		// The tall ferns use the SEGMENTED type for both the block model and the item model.
		BLOCKS.put(JSBlocks.DICKSONIA, new BlockDataObject("Dicksonia", "plant/tall/", BlockModelType.SEGMENTED, ItemModelType.SEGMENTED));
		BLOCKS.put(JSBlocks.DICROIDIUM, new BlockDataObject("Dicroidium", "plant/tall/", BlockModelType.SEGMENTED, ItemModelType.SEGMENTED));
		BLOCKS.put(JSBlocks.SCALY_TREE_FERN, new BlockDataObject("Scaly Tree Fern", "plant/tall/", BlockModelType.SEGMENTED, ItemModelType.SEGMENTED));
		// Elephant Grass mixes a BASIC_TRIPLE_PLANT_TINTED block model with a DOUBLE_PLANT item
		// model, so the two types need not match in size.
		BLOCKS.put(JSBlocks.ELEPHANT_GRASS, new BlockDataObject("Elephant Grass", "plant/tall/", BlockModelType.BASIC_TRIPLE_PLANT_TINTED, ItemModelType.DOUBLE_PLANT));

		// Bassonia and Large Bassonia use different block and item model types even though they
		// share a name and a prefix: NONE with BLOCK_TEXTURE_AS_TEXTURE for the first,
		// SIMPLE_3BY2_DOUBLE with SIMPLE_ITEM for the second.
		BLOCKS.put(JSBlocks.BASSONIA, new BlockDataObject("Bassonia", "plant/aquatic/", BlockModelType.NONE, ItemModelType.BLOCK_TEXTURE_AS_TEXTURE));
		BLOCKS.put(JSBlocks.BASSONIA_LARGE, new BlockDataObject("Large Bassonia", "plant/aquatic/", BlockModelType.SIMPLE_3BY2_DOUBLE, ItemModelType.SIMPLE_ITEM));

		// The live and dead Yukonensis blocks both use SIMPLE_WITH_TOP_BOTTOM with PARENT, and the
		// dead one adds only a "Dead" prefix to the name.
		BLOCKS.put(JSBlocks.YUKONENSIS_BLOCK, new BlockDataObject("Yukonensis Block", "plant/aquatic/", BlockModelType.SIMPLE_WITH_TOP_BOTTOM, ItemModelType.PARENT));
		BLOCKS.put(JSBlocks.YUKONENSIS_DEAD_BLOCK, new BlockDataObject("Dead Yukonensis Block", "plant/aquatic/", BlockModelType.SIMPLE_WITH_TOP_BOTTOM, ItemModelType.PARENT));

		// Both doors pair DOOR_TRANSLUCENT_SIDE with TRANSLUCENT_ITEM under the deeper
		// "manmade/transparent/door/" prefix.
		BLOCKS.put(JSBlocks.LAB_DOOR, new BlockDataObject("Lab Door", "manmade/transparent/door/", BlockModelType.DOOR_TRANSLUCENT_SIDE, ItemModelType.TRANSLUCENT_ITEM));
		BLOCKS.put(JSBlocks.HIGH_SECURITY_DOOR, new BlockDataObject("High Security Door", "manmade/transparent/door/", BlockModelType.DOOR_TRANSLUCENT_SIDE, ItemModelType.TRANSLUCENT_ITEM));

		// Both amber blocks use SIMPLE_TRANSLUCENT_BLOCK, but each has its own path prefix, so
		// moving one block's files means changing only its own line.
		BLOCKS.put(JSBlocks.AMBER_BLOCK, new BlockDataObject("Amber Block", "manmade/transparent/", BlockModelType.SIMPLE_TRANSLUCENT_BLOCK, ItemModelType.PARENT));
		BLOCKS.put(JSBlocks.ROUGH_AMBER_BLOCK, new BlockDataObject("Rough Amber Block", "manmade/other/", BlockModelType.SIMPLE_TRANSLUCENT_BLOCK, ItemModelType.PARENT));
	}
}
