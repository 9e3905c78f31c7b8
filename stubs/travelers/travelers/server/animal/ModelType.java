// Stand-in for the travelers library: travelers.server.animal.ModelType, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.animal;

public class ModelType {
}
