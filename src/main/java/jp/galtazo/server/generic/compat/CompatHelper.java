package jp.galtazo.server.generic.compat;

import jp.galtazo.JSPlatform;

public class CompatHelper {
    public static boolean isJourneymapLoaded() {
        return JSPlatform.isModLoaded("journeymap");
    }
}
