// Stand-in for the travelers library: travelers.server.world.TravelersBiomeModifications, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.world;

public class TravelersBiomeModifications {
}
