// Stand-in for the travelers library: travelers.server.animal.entity.other.TravelersAnimalAnimationModule, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.other;

public class TravelersAnimalAnimationModule {
}
