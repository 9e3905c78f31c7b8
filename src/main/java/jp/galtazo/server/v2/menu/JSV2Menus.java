/*
 * Holds suppliers for the two v2 menu types, which the menu constructors call get() on; init()
 * assigns nothing, so both fields stay null until set.
 */
package jp.galtazo.server.v2.menu;

import java.util.function.Supplier;

import jp.galtazo.server.v2.menu.obj.GeothermalMachineMenu;
import jp.galtazo.server.v2.menu.obj.TriggerTourRailMenu;

import net.minecraft.world.inventory.MenuType;

public class JSV2Menus {

    public static Supplier<MenuType<TriggerTourRailMenu>> TRIGGER_TOUR;
    public static Supplier<MenuType<GeothermalMachineMenu>> GEOTHERMAL_MACHINE;

    public static void init() {
    }
}
