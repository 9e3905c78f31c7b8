/*
 * Connects the mod's client screens to the game in two ways. init registers one screen factory for
 * each menu type through the platform-specific helper in JSHelper, so menu-backed machine, feeder,
 * nest and tour screens open when their menus do. syncGuis handles an OpenGui network message and
 * opens one of three screens that have no menu, chosen by the message's GUI name.
 */
package jp.galtazo.client.screen;

import java.util.function.Supplier;

import jp.galtazo.client.screen.obj.FacilitySignScreen;
import jp.galtazo.client.screen.obj.PaddockSignScreen;
import jp.galtazo.client.screen.obj.TriggerTourScreen;
import jp.galtazo.client.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.client.screen.obj.machine.BugZapperScreen;
import jp.galtazo.client.screen.obj.machine.CultivatorMachineScreen;
import jp.galtazo.client.screen.obj.machine.DnaModifierMachineScreen;
import jp.galtazo.client.screen.obj.machine.GeneExtractorScreen;
import jp.galtazo.client.screen.obj.machine.GeneticAnalyzerScreen;
import jp.galtazo.client.screen.obj.machine.IncubatorMachineScreen;
import jp.galtazo.client.screen.obj.machine.feeder.AquaticFeederScreen;
import jp.galtazo.client.screen.obj.machine.feeder.CarnivoreFeederScreen;
import jp.galtazo.client.screen.obj.machine.feeder.HerbivoreFeederScreen;
import jp.galtazo.client.screen.obj.natural.NestScreen;
import jp.galtazo.server.generic.networking.obj.OpenGui;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.util.JSHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class JSScreens {
    /**
     * Its signature matches the (menu, inventory, title) constructors of the screen classes, so
     * constructor references can be passed directly.
     */
    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {

        U create(T menu, Inventory inventory, Component title);
    }

    /**
     * Each entry pairs a menu-type supplier from JSMenus with the screen built for it; a menu type
     * with no entry here has no screen to open on the client.
     */
    public static void init() {
        registerScreen(JSMenus.NEST, NestScreen::new);

        registerScreen(JSMenus.GENETIC_ANALYZER, GeneticAnalyzerScreen::new);
        registerScreen(JSMenus.GENE_EXTRACTOR, GeneExtractorScreen::new);

        registerScreen(JSMenus.INCUBATOR, IncubatorMachineScreen::new);
        registerScreen(JSMenus.DNA_MODIFIER, DnaModifierMachineScreen::new);
        registerScreen(JSMenus.CULTIVATOR, CultivatorMachineScreen::new);

        registerScreen(JSMenus.BUG_ZAPPER, BugZapperScreen::new);

        registerScreen(JSMenus.AQUATIC_FEEDER, AquaticFeederScreen::new);
        registerScreen(JSMenus.CARNIVORE_FEEDER, CarnivoreFeederScreen::new);
        registerScreen(JSMenus.HERBIVORE_FEEDER, HerbivoreFeederScreen::new);

        registerScreen(JSMenus.TRIGGER_TOUR, TriggerTourScreen::new);
    }

    /**
     * Generic bounds tie the screen's MenuAccess type to the menu type, so a screen cannot be
     * registered against the wrong menu.
     */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void registerScreen(Supplier<MenuType<M>> type,
                                                                                                          ScreenConstructor<M, U> screenConstructor) {
        // Registration is handed to the loader-specific client platform implementation rather than
        // done here.
        JSHelper.jsClientPlatform.registerScreen(type, screenConstructor);
    }

    /**
     * Names are compared case-insensitively, and a name that matches none of the three cases opens
     * nothing.
     */
    public static void syncGuis(OpenGui gui) {
        if (gui.guiName().equalsIgnoreCase("paddock_screen")) {
            // The paddock and facility screens take the registry name and the entity id from the
            // message, while the guidebook takes only the entity id.
            final var scr = new PaddockSignScreen(gui.registryName(), gui.entityId());
            Minecraft.getInstance().setScreen(scr);
        } else if (gui.guiName().equalsIgnoreCase("guidebook")) {
            final var scr = new GuidebookScreen(gui.entityId());
            Minecraft.getInstance().setScreen(scr);
        } else if (gui.guiName().equalsIgnoreCase("facility_screen")) {
            final var scr = new FacilitySignScreen(gui.registryName(), gui.entityId());
            Minecraft.getInstance().setScreen(scr);
        }
    }
}
