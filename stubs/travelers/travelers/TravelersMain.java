// Stand-in for the travelers library: travelers.TravelersMain, written from the mod's calls (not the library's own code).
package travelers;

/**
 * Library-wide switches. Debugging is off unless the JVM is started with -Dtravelers.debug=true.
 */
public class TravelersMain {
    public static final String MOD_ID = "travelers";

    public static boolean isDebugging() {
        return Boolean.getBoolean("travelers.debug");
    }
}
