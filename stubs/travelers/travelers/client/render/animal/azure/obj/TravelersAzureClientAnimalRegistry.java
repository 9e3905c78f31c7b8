// Stand-in for the travelers library: travelers.client.render.animal.azure.obj.TravelersAzureClientAnimalRegistry, written from the mod's calls (not the library's own code).
package travelers.client.render.animal.azure.obj;

import java.util.HashMap;
import java.util.Map;

import travelers.client.render.animal.azure.TravelersAzureClientAnimal;
import travelers.server.animal.TravelersAnimal;

/**
 * The AzureLib drawing setup of each species, kept until its renderer is built.
 */
public class TravelersAzureClientAnimalRegistry {
    private static final Map<TravelersAnimal<?>, TravelersAzureClientAnimal<?>> CLIENT_ANIMALS = new HashMap<>();

    public static synchronized void register(TravelersAnimal<?> animal, TravelersAzureClientAnimal<?> clientAnimal) {
        CLIENT_ANIMALS.put(animal, clientAnimal);
    }
}
