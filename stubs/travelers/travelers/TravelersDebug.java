// Stand-in for the travelers library: travelers.TravelersDebug, a plain replacement written from the mod's calls (not the library's own code).
package travelers;

public class TravelersDebug {
}
