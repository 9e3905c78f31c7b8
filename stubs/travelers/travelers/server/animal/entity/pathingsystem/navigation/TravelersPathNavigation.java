// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.navigation;

public class TravelersPathNavigation {
}
