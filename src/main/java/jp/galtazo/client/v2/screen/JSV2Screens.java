/*
 * Registers the screen factory for the trigger-tour menu, so the client builds a TriggerTourScreen
 * when that menu opens.
 */
package jp.galtazo.client.v2.screen;

import jp.galtazo.client.base.screen.JSScreens;
import jp.galtazo.client.v2.screen.machine.TriggerTourScreen;
import jp.galtazo.server.v2.menu.JSV2Menus;

public class JSV2Screens {

    public static void init() {
        JSScreens.registerScreen(JSV2Menus.TRIGGER_TOUR, TriggerTourScreen::new);
    }

}
