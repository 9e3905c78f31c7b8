/*
 * Registers the redwood boat and chest boat items, each limited to a stack size of one. The
 * boolean passed to JSBoatItem is true only for the chest variant. Both fields stay null until
 * init runs, and JSV4Blocks.addPlants reads them.
 */
package jp.galtazo.server.v4.item;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.entity.obj.vanilla.JSBoatEntity;
import jp.galtazo.server.base.item.JSItems;
import jp.galtazo.server.base.item.obj.entity.JSBoatItem;

import net.minecraft.world.item.Item;

public class JSV4Items {

    //Wood
    public static Supplier<Item> REDWOOD_BOAT;
    public static Supplier<Item> REDWOOD_CHEST_BOAT;

    public static void init() {

        //Wood
        REDWOOD_BOAT = JSItems.registerItem("redwood_boat", () -> new JSBoatItem(false, JSBoatEntity.CustomType.REDWOOD, new Item.Properties().stacksTo(1)));
        REDWOOD_CHEST_BOAT = JSItems.registerItem("redwood_chest_boat", () -> new JSBoatItem(true, JSBoatEntity.CustomType.REDWOOD, new Item.Properties().stacksTo(1)));

    }
}
