/*
 * Holds one static supplier per menu type for the nest, the feeders, the machines and the tour
 * rail, and each starts as null. Menu constructors call get() on their field, so a field must hold
 * a supplier before that menu is built, or the call throws NullPointerException. init() has an
 * empty body and assigns none of these fields.
 */
package jp.galtazo.server.menu;

import java.util.function.Supplier;

import jp.galtazo.server.menu.obj.GeothermalMachineMenu;
import jp.galtazo.server.menu.obj.NestMenu;
import jp.galtazo.server.menu.obj.TriggerTourRailMenu;
import jp.galtazo.server.menu.obj.machine.BugZapperMenu;
import jp.galtazo.server.menu.obj.machine.CultivatorMachineMenu;
import jp.galtazo.server.menu.obj.machine.DnaModifierMachineMenu;
import jp.galtazo.server.menu.obj.machine.GeneExtractorMenu;
import jp.galtazo.server.menu.obj.machine.GeneticAnalyzerMachineMenu;
import jp.galtazo.server.menu.obj.machine.IncubatorMachineMenu;
import jp.galtazo.server.menu.obj.machine.feeder.AquaticFeederMenu;
import jp.galtazo.server.menu.obj.machine.feeder.CarnivoreFeederMenu;
import jp.galtazo.server.menu.obj.machine.feeder.HerbivoreFeederMenu;

import net.minecraft.world.inventory.MenuType;

public class JSMenus
{
    /**
     * NestMenu's constructor calls get() on this field, and GEOTHERMAL_MACHINE and TRIGGER_TOUR
     * are read the same way by their own menus.
     */
    public static Supplier<MenuType<NestMenu>> NEST = null;
    public static Supplier<MenuType<AquaticFeederMenu>> AQUATIC_FEEDER = null;
    public static Supplier<MenuType<CarnivoreFeederMenu>> CARNIVORE_FEEDER = null;
    public static Supplier<MenuType<HerbivoreFeederMenu>> HERBIVORE_FEEDER = null;
    public static Supplier<MenuType<BugZapperMenu>> BUG_ZAPPER = null;
    public static Supplier<MenuType<CultivatorMachineMenu>> CULTIVATOR = null;
    public static Supplier<MenuType<DnaModifierMachineMenu>> DNA_MODIFIER = null;
    public static Supplier<MenuType<GeneExtractorMenu>> GENE_EXTRACTOR = null;
    public static Supplier<MenuType<GeneticAnalyzerMachineMenu>> GENETIC_ANALYZER = null;
    public static Supplier<MenuType<IncubatorMachineMenu>> INCUBATOR = null;
    public static Supplier<MenuType<TriggerTourRailMenu>> TRIGGER_TOUR = null;
    public static Supplier<MenuType<GeothermalMachineMenu>> GEOTHERMAL_MACHINE = null;

    public static void init()
    {

    }
}
