/*
 * Reports whether the mod with id "journeymap" is loaded, via PlatformHelper.
 */
package jp.galtazo.server.generic.compat;

import travelers.util.helper.PlatformHelper;

public class CompatHelper {
    public static boolean isJourneymapLoaded() {
        return PlatformHelper.properties.isModLoaded("journeymap");
    }
}
