// Stand-in for the travelers library: travelers.server.entity.AnimalEntityPart, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.entity;

public class AnimalEntityPart {
}
