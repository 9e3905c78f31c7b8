/*
 * Links each machine and feeder menu type to the constructor of its client screen, using
 * JSScreens.registerScreen. init() makes nine registrations and must run before any of these menus
 * opens on the client; a menu that has no screen registered here has nothing to draw it.
 */
package jp.galtazo.client.v1.screen;

import jp.galtazo.client.base.screen.JSScreens;
import jp.galtazo.client.v1.screen.machine.BugZapperScreen;
import jp.galtazo.client.v1.screen.machine.CultivatorMachineScreen;
import jp.galtazo.client.v1.screen.machine.DnaModifierMachineScreen;
import jp.galtazo.client.v1.screen.machine.GeneExtractorScreen;
import jp.galtazo.client.v1.screen.machine.GeneticAnalyzerScreen;
import jp.galtazo.client.v1.screen.machine.IncubatorMachineScreen;
import jp.galtazo.client.v1.screen.machine.feeder.AquaticFeederScreen;
import jp.galtazo.client.v1.screen.machine.feeder.CarnivoreFeederScreen;
import jp.galtazo.client.v1.screen.machine.feeder.HerbivoreFeederScreen;
import jp.galtazo.server.v1.menu.JSV1Menus;

public class JSV1Screens {
    /**
     * Each call pairs a menu from JSV1Menus with a screen constructor reference, which is called
     * to build the screen when that menu opens.
     */
    public static void init() {
        JSScreens.registerScreen(JSV1Menus.GENETIC_ANALYZER, GeneticAnalyzerScreen::new);
        JSScreens.registerScreen(JSV1Menus.GENE_EXTRACTOR, GeneExtractorScreen::new);
        JSScreens.registerScreen(JSV1Menus.INCUBATOR, IncubatorMachineScreen::new);
        JSScreens.registerScreen(JSV1Menus.DNA_MODIFIER, DnaModifierMachineScreen::new);
        JSScreens.registerScreen(JSV1Menus.CULTIVATOR, CultivatorMachineScreen::new);
        JSScreens.registerScreen(JSV1Menus.BUG_ZAPPER, BugZapperScreen::new);

        // The three feeder screens are registered separately from the machine screens above, in
        // the same way.
        JSScreens.registerScreen(JSV1Menus.AQUATIC_FEEDER, AquaticFeederScreen::new);
        JSScreens.registerScreen(JSV1Menus.CARNIVORE_FEEDER, CarnivoreFeederScreen::new);
        JSScreens.registerScreen(JSV1Menus.HERBIVORE_FEEDER, HerbivoreFeederScreen::new);
    }
}
