// Stand-in for the travelers library: travelers.TravelersDebug, written from the mod's calls (not the library's own code).
package travelers;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Mod ids (lower case) whose path-finding debug data is sent to players, read from the
 * comma-separated system property travelers.debugMods; empty unless set.
 */
public class TravelersDebug {
    public static final Set<String> ENABLED_DEBUGS = Arrays.stream(System.getProperty("travelers.debugMods", "").split(","))
            .map(String::trim)
            .filter(s -> !s.isEmpty())
            .map(s -> s.toLowerCase(Locale.ROOT))
            .collect(Collectors.toUnmodifiableSet());
}
