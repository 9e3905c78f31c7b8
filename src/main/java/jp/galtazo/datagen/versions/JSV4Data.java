/*
 * Supplies the data-generation entries for the 4.0 content set through three static methods, each
 * of which appends to a collection the caller passes in. init adds two key/text pairs to a list.
 * initItems maps item suppliers to display names and model settings. initBlocks maps block
 * suppliers to names, a model folder and model types, after first handing the redwood set to
 * JSData.registerWoodType. The class keeps no state of its own, so the entries it adds live only
 * in the caller's collections.
 */
package jp.galtazo.datagen.versions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.Supplier;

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
 * Has no fields; every method is static and writes only to the collection passed to it.
 */
public class JSV4Data {

    /**
     * Appends rather than replaces, so these two entries land after whatever the list already
     * holds; calling it twice adds the same keys twice, since an ArrayList does not reject
     * duplicates.
     */
    public static void init(ArrayList<Data> DATA_ARRAY) {
        // Keys follow the advancements.js.<version>.title/.desc pattern that VersionsManager also
        // uses, here with v4.0 as the version segment.
        DATA_ARRAY.add(new SimpleDataObject("advancements.js.v4.0.title", "Site B."));
        DATA_ARRAY.add(new SimpleDataObject("advancements.js.v4.0.desc", "Create any creature from 4.0"));
    }

    /**
     * Entries are keyed by the item supplier, so putting the same supplier again replaces its
     * value while LinkedHashMap keeps the key at its first insertion position; otherwise iteration
     * order matches the order of these calls.
     */
    public static void initItems(LinkedHashMap<Supplier<Item>, ItemModelDataObject> ITEMS) {
        // The two wire spools use ItemModelType.EMPTY with an empty folder string, unlike the
        // three SIMPLE_ITEM entries below, which each name a folder.
        ITEMS.put(JSItems.ROPE_WIRE, new ItemModelDataObject("Rope Wire Spool", ItemModelType.EMPTY, ""));
        ITEMS.put(JSItems.MESH_WIRE, new ItemModelDataObject("Mesh Wire Spool", ItemModelType.EMPTY, ""));
        // Folder strings carry a trailing slash, as in "manmade/vehicle/"; both vehicles share
        // that folder while the scheduler uses "manmade/other/".
        ITEMS.put(JSItems.BALLOON_TOUR, new ItemModelDataObject("Balloon Tour", ItemModelType.SIMPLE_ITEM, "manmade/vehicle/"));
        ITEMS.put(JSItems.GYROSPHERE, new ItemModelDataObject("Gyrosphere", ItemModelType.SIMPLE_ITEM, "manmade/vehicle/"));
        ITEMS.put(JSItems.TOUR_SCHEDULER, new ItemModelDataObject("Tour Scheduler", ItemModelType.SIMPLE_ITEM, "manmade/other/"));
    }

    /**
     * The same rule as initItems applies: a repeated supplier overwrites its entry but keeps its
     * original place in iteration order. The redwood call below is not given BLOCKS as an
     * argument.
     */
    public static void initBlocks(LinkedHashMap<Supplier<Block>, BlockDataObject> BLOCKS) {
        //JS V4.0
        //Redwood
        JSData.registerWoodType(JSBlocks.REDWOOD, "Redwood", "redwood");
        //Fences
        BLOCKS.put(JSBlocks.OAK_LOG_FENCE, new BlockDataObject("Oak Log Fence", "manmade/other/", BlockModelType.PARTICLE_LOG_FENCE, ItemModelType.SIMPLE_ITEM));
        // All eight log fences, oak through cherry, use the four-argument constructor with
        // PARTICLE_LOG_FENCE, SIMPLE_ITEM and the same folder; only the supplier and the display
        // name differ.
        BLOCKS.put(JSBlocks.BIRCH_LOG_FENCE, new BlockDataObject("Birch Log Fence", "manmade/other/", BlockModelType.PARTICLE_LOG_FENCE, ItemModelType.SIMPLE_ITEM));
        BLOCKS.put(JSBlocks.SPRUCE_LOG_FENCE, new BlockDataObject("Spruce Log Fence", "manmade/other/", BlockModelType.PARTICLE_LOG_FENCE, ItemModelType.SIMPLE_ITEM));
        BLOCKS.put(JSBlocks.JUNGLE_LOG_FENCE, new BlockDataObject("Jungle Log Fence", "manmade/other/", BlockModelType.PARTICLE_LOG_FENCE, ItemModelType.SIMPLE_ITEM));
        BLOCKS.put(JSBlocks.ACACIA_LOG_FENCE, new BlockDataObject("Acacia Log Fence", "manmade/other/", BlockModelType.PARTICLE_LOG_FENCE, ItemModelType.SIMPLE_ITEM));
        BLOCKS.put(JSBlocks.DARK_OAK_LOG_FENCE, new BlockDataObject("Dark Oak Log Fence", "manmade/other/", BlockModelType.PARTICLE_LOG_FENCE, ItemModelType.SIMPLE_ITEM));
        BLOCKS.put(JSBlocks.MANGROVE_LOG_FENCE, new BlockDataObject("Mangrove Log Fence", "manmade/other/", BlockModelType.PARTICLE_LOG_FENCE, ItemModelType.SIMPLE_ITEM));
        BLOCKS.put(JSBlocks.CHERRY_LOG_FENCE, new BlockDataObject("Cherry Log Fence", "manmade/other/", BlockModelType.PARTICLE_LOG_FENCE, ItemModelType.SIMPLE_ITEM));
        // Uses the five-argument constructor with BlockModelType.NONE and ItemModelType.PARENT,
        // and passes the same fifth value as the plain corrugated iron fence.
        BLOCKS.put(JSBlocks.BALLOON_TOUR_CHECKPOINT, new BlockDataObject("Balloon Tour Checkpoint", "manmade/other/", BlockModelType.NONE, ItemModelType.PARENT, "corrugated_iron"));

        //Corrugated Iron fences
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE, new BlockDataObject("Corrugated Iron Fence", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron"));
        // Each colored variant builds on the plain fence entry. The display name appends the color
        // words, and the fifth argument appends the color in lower case with spaces dropped, so
        // Light Blue gives "Corrugated Iron Fence Light Blue" and "corrugated_iron_lightblue". All
        // sixteen colored entries use PARTICLE and SIMPLE_ITEM.
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_BLACK, new BlockDataObject("Corrugated Iron Fence Black", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_black"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_BLUE, new BlockDataObject("Corrugated Iron Fence Blue", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_blue"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_BROWN, new BlockDataObject("Corrugated Iron Fence Brown", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_brown"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_CYAN, new BlockDataObject("Corrugated Iron Fence Cyan", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_cyan"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_GREEN, new BlockDataObject("Corrugated Iron Fence Green", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_green"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_GREY, new BlockDataObject("Corrugated Iron Fence Grey", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_grey"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_LIGHTBLUE, new BlockDataObject("Corrugated Iron Fence Light Blue", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_lightblue"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_LIGHTGREY, new BlockDataObject("Corrugated Iron Fence Light Grey", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_lightgrey"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_LIME, new BlockDataObject("Corrugated Iron Fence Lime", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_lime"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_MAGENTA, new BlockDataObject("Corrugated Iron Fence Magenta", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_magenta"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_ORANGE, new BlockDataObject("Corrugated Iron Fence Orange", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_orange"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_PINK, new BlockDataObject("Corrugated Iron Fence Pink", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_pink"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_PURPLE, new BlockDataObject("Corrugated Iron Fence Purple", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_purple"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_RED, new BlockDataObject("Corrugated Iron Fence Red", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_red"));
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_WHITE, new BlockDataObject("Corrugated Iron Fence White", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_white"));
        // Adding a color means another put like these, with its JSBlocks supplier, its name and
        // its suffixed string kept in the same pattern.
        BLOCKS.put(JSBlocks.IRON_POLE_FENCE_YELLOW, new BlockDataObject("Corrugated Iron Fence Yellow", "manmade/other/", BlockModelType.PARTICLE, ItemModelType.SIMPLE_ITEM, "corrugated_iron_yellow"));
    }
}
