// Stand-in for the travelers library: travelers.server.animal.obj.TravelersAnimalAttributes, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.animal.obj;

public class TravelersAnimalAttributes<T> {
}
