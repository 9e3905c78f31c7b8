// Stand-in for the travelers library: travelers.util.TravelersUtil, written from the mod's calls (not the library's own code).
package travelers.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TravelersUtil {
    private static final Set<String> GECKO_DISABLED = ConcurrentHashMap.newKeySet();

    /**
     * Marks a mod whose models the library must not hand to GeckoLib (they are rendered through
     * AzureLib instead).
     */
    public static void disableModForGecko(String modId) {
        GECKO_DISABLED.add(modId);
    }
}
