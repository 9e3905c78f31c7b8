// Stand-in for the travelers library: travelers.world.NeoTravelersBiomeModificator, a plain replacement written from the mod's calls (not the library's own code).
package travelers.world;

public class NeoTravelersBiomeModificator {
}
