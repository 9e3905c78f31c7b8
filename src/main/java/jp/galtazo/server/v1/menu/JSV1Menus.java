/*
 * Holds one lazily supplied menu type for each feeder and machine screen, each starting as null.
 * Each menu class shown here passes its supplier's get() result to its parent constructor, so the
 * matching field has to be assigned before that menu is first built. The fields are public, static
 * and not final, so any code can replace them.
 */
package jp.galtazo.server.v1.menu;

import java.util.function.Supplier;

import jp.galtazo.server.v1.menu.obj.machine.BugZapperMenu;
import jp.galtazo.server.v1.menu.obj.machine.CultivatorMachineMenu;
import jp.galtazo.server.v1.menu.obj.machine.DnaModifierMachineMenu;
import jp.galtazo.server.v1.menu.obj.machine.GeneExtractorMenu;
import jp.galtazo.server.v1.menu.obj.machine.GeneticAnalyzerMachineMenu;
import jp.galtazo.server.v1.menu.obj.machine.IncubatorMachineMenu;
import jp.galtazo.server.v1.menu.obj.machine.feeder.AquaticFeederMenu;
import jp.galtazo.server.v1.menu.obj.machine.feeder.CarnivoreFeederMenu;
import jp.galtazo.server.v1.menu.obj.machine.feeder.HerbivoreFeederMenu;

import net.minecraft.world.inventory.MenuType;

public class JSV1Menus {
    // ########################################################################
    // #                                                                      #
    // #                           Feeders                                    #
    // #                                                                      #
    // ########################################################################

    public static Supplier<MenuType<AquaticFeederMenu>> AQUATIC_FEEDER = null;
    /**
     * Grouped with AQUATIC_FEEDER under the feeders banner; like it, it holds no menu type until
     * assigned.
     */
    public static Supplier<MenuType<CarnivoreFeederMenu>> CARNIVORE_FEEDER = null;
    public static Supplier<MenuType<HerbivoreFeederMenu>> HERBIVORE_FEEDER = null;

    // ########################################################################
    // #                                                                      #
    // #                          Machines                                    #
    // #                                                                      #
    // ########################################################################

    public static Supplier<MenuType<BugZapperMenu>> BUG_ZAPPER = null;
    /**
     * Read by CultivatorMachineMenu's main constructor through get(); with the field still null,
     * building that menu throws a NullPointerException.
     */
    public static Supplier<MenuType<CultivatorMachineMenu>> CULTIVATOR = null;
    public static Supplier<MenuType<DnaModifierMachineMenu>> DNA_MODIFIER = null;
    public static Supplier<MenuType<GeneExtractorMenu>> GENE_EXTRACTOR = null;
    public static Supplier<MenuType<GeneticAnalyzerMachineMenu>> GENETIC_ANALYZER = null;
    public static Supplier<MenuType<IncubatorMachineMenu>> INCUBATOR = null;


    public static void init() {
    }
}
