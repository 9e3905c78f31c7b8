// Stand-in for the travelers library: travelers.client.render.animal.azure.TravelersAzureClientAnimal, written from the mod's calls (not the library's own code).
package travelers.client.render.animal.azure;

import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import travelers.server.animal.entity.SmartAnimalBase;

/**
 * How a species is drawn through AzureLib; subclasses add their render layers to the renderer's
 * configuration.
 */
public class TravelersAzureClientAnimal<T> {
    public void applyConfigProperties(AzEntityRendererConfig.Builder<SmartAnimalBase> builder) {
    }
}
