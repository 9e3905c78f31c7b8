// Stand-in for the travelers library: travelers.client.render.animal.azure.obj.TravelersAzureClientAnimalRegistry, a plain replacement written from the mod's calls (not the library's own code).
package travelers.client.render.animal.azure.obj;

public class TravelersAzureClientAnimalRegistry {
}
