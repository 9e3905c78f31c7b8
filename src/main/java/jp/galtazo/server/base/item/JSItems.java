/*
 * Registers the mod's general items through a shared item registry wrapper and then starts the
 * per-version item classes. Fossil items are registered in a static initializer as soon as the
 * class loads, one per Era and possible result. Each is stored in that Era's registry map, which
 * the items creative tab reads under Versions.ALL. The other fields are set only by init(), which
 * ends by running the version 1, 2 and 4 item classes' init in that order.
 */
package jp.galtazo.server.base.item;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.entity.JSEntities;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.obj.PossibleResult;
import jp.galtazo.server.base.item.obj.DebugStickItem;
import jp.galtazo.server.base.item.obj.FossilItem;
import jp.galtazo.server.base.item.obj.GuidebookItem;
import jp.galtazo.server.base.item.obj.VehicleItem;
import jp.galtazo.server.base.sound.JSSounds;
import jp.galtazo.server.v1.item.JSV1Items;
import jp.galtazo.server.v2.item.JSV2Items;
import jp.galtazo.server.v2.item.obj.BalloonTourItem;
import jp.galtazo.server.v4.item.JSV4Items;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import travelers.util.helper.TravelersRegistry;

public class JSItems {
    public static final TravelersRegistry<Item> ITEMS = new TravelersRegistry<>(BuiltInRegistries.ITEM, "galtazo");

    public static Supplier<Item> GUIDEBOOK;
    public static Supplier<Item> JEEP_WRANGLER;
    public static Supplier<Item> JEEP_WRANGLER_COVER;
    public static Supplier<Item> FORD_EXPLORER;
    public static Supplier<Item> BALLOON_TOUR;
    public static Supplier<Item> RANGER_HELICOPTER;
    public static Supplier<Item> VISITOR_HELICOPTER;
    public static Supplier<Item> DEBUG_STICK;
    public static Supplier<Item> BUILDING_BLOCKS;
    public static Supplier<Item> BALLOON_TOURS;

    /**
     * The method reference adapts the supplier to the registry's factory, so the Item is
     * constructed when that factory is invoked rather than here.
     */
    public static Supplier<Item> registerItem(String name, Supplier<Item> item) {
        return ITEMS.register(name, item::get);
    }

    static {
        // Runs on first use of this class, before init(). Each id joins the era name and result
        // name with an underscore, so every era and result pair must produce a distinct name for
        // registration to succeed.
        for (Era value : Era.values()) {
            for (PossibleResult result : value.getResults()) {
                value.getRegistryMap().put(
                        result,
                        registerItem(value.getEraName() + "_" + result.getResultName(), () -> new FossilItem(new Item.Properties(), value, result))
                );
            }
        }
    }

    public static void init() {
        GUIDEBOOK = registerItem("guidebook", () -> new GuidebookItem(new Item.Properties()));

        // Each vehicle item is bound to an entity type supplier from JSEntities, which it holds
        // rather than resolving here.
        JEEP_WRANGLER = registerItem("jeep_wrangler", () -> new VehicleItem(JSEntities.JEEP_WRANGLER));
        RANGER_HELICOPTER = registerItem("ranger_helicopter", () -> new VehicleItem(JSEntities.RANGER_HELICOPTER));
        VISITOR_HELICOPTER = registerItem("visitor_helicopter", () -> new VehicleItem(JSEntities.VISITOR_HELICOPTER));

        JEEP_WRANGLER_COVER = registerItem("jeep_wrangler_cover", () -> new Item(new Item.Properties().stacksTo(1)));
        BALLOON_TOUR = registerItem("balloon_tour", BalloonTourItem::new);
        FORD_EXPLORER = registerItem("ford_explorer", () -> new VehicleItem(JSEntities.FORD_EXPLORER));

        DEBUG_STICK = registerItem("debug_stick", DebugStickItem::new);
        // Both music items are rare, stack to one and play the track named by the given sound key
        // in a jukebox.
        BUILDING_BLOCKS = registerItem("building_blocks", () -> new Item(new Item.Properties().rarity(Rarity.RARE).stacksTo(1).jukeboxPlayable(JSSounds.BUILDING_BLOCKS_KEY)));
        BALLOON_TOURS = registerItem("balloon_tours", () -> new Item(new Item.Properties().rarity(Rarity.RARE).stacksTo(1).jukeboxPlayable(JSSounds.BALLOON_TOURS_KEY)));

        // The per-version item classes are initialised only after the base items above have been
        // registered.
        JSV1Items.init();
        JSV2Items.init();
        JSV4Items.init();
    }
}
