/*
 * Wires up client screens in two ways. init registers the nest menu screen and then hands off to
 * the v1 and v2 screen registries, with every registration going through the platform helper via
 * registerScreen. syncGuis opens screens that have no menu, choosing one by the name carried in an
 * OpenGui message and passing along its registry name and entity id.
 */
package jp.galtazo.client.base.screen;

import java.util.function.Supplier;

import jp.galtazo.client.base.screen.obj.FacilitySignScreen;
import jp.galtazo.client.base.screen.obj.PaddockSignScreen;
import jp.galtazo.client.base.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.client.base.screen.obj.natural.NestScreen;
import jp.galtazo.client.v1.screen.JSV1Screens;
import jp.galtazo.client.v2.screen.JSV2Screens;
import jp.galtazo.server.base.generic.networking.obj.OpenGui;
import jp.galtazo.server.base.menu.JSMenus;
import jp.galtazo.server.util.JSHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class JSScreens {
    public static void init() {
        registerScreen(JSMenus.NEST, NestScreen::new);

        JSV1Screens.init();
        JSV2Screens.init();
    }

    /**
     * The bound on U requires each screen to be both a Screen and a MenuAccess for the same menu
     * type M that the menu type supplies.
     */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void registerScreen(Supplier<MenuType<M>> type, ScreenConstructor<M, U> screenConstructor) {
        JSHelper.jsClientPlatform.registerScreen(type, screenConstructor);
    }

    /**
     * Its shape of menu, inventory and title matches constructor references such as
     * NestScreen::new.
     */
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U create(T menu, Inventory inventory, Component title);
    }

    /**
     * Names are compared ignoring case. A name that matches none of the three cases opens nothing
     * and leaves the current screen in place. The guidebook takes only the entity id, while the
     * other two screens also take the registry name.
     */
    public static void syncGuis(OpenGui gui) {
        if (gui.guiName().equalsIgnoreCase("paddock_screen")) {
            var screen = new PaddockSignScreen(gui.registryName(), gui.entityId());
            Minecraft.getInstance().setScreen(screen);
        } else if (gui.guiName().equalsIgnoreCase("guidebook")) {
            var screen = new GuidebookScreen(gui.entityId());
            Minecraft.getInstance().setScreen(screen);
        } else if (gui.guiName().equalsIgnoreCase("facility_screen")) {
            var screen = new FacilitySignScreen(gui.registryName(), gui.entityId());
            Minecraft.getInstance().setScreen(screen);
        }
    }

}
