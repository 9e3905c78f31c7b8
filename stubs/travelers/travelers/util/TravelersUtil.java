// Stand-in for the travelers library: travelers.util.TravelersUtil, a plain replacement written from the mod's calls (not the library's own code).
package travelers.util;

public class TravelersUtil {
}
