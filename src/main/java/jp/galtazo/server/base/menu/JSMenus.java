/*
 * Holds the nest menu type supplier and runs the v1 then v2 menu setup.
 */
package jp.galtazo.server.base.menu;

import java.util.function.Supplier;

import jp.galtazo.server.base.menu.obj.NestMenu;
import jp.galtazo.server.v1.menu.JSV1Menus;
import jp.galtazo.server.v2.menu.JSV2Menus;

import net.minecraft.world.inventory.MenuType;

public class JSMenus {
    /**
     * NestMenu calls get() on this in its constructor, so it must be set first.
     */
    public static Supplier<MenuType<NestMenu>> NEST = null;

    public static void init() {
        JSV1Menus.init();
        JSV2Menus.init();
    }
}
