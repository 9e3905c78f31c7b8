// Stand-in for the travelers library: travelers.client.render.animal.azure.obj.TravelersAzureClientAnimalRegistry, written from the mod's calls (not the library's own code).
package travelers.client.render.animal.azure.obj;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import travelers.TravelersMain;
import travelers.client.render.animal.azure.TravelersAzureAnimalRenderer;
import travelers.client.render.animal.azure.TravelersAzureClientAnimal;
import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.TravelersAnimalRegistry;
import travelers.server.animal.entity.SmartAnimalBase;

/**
 * The AzureLib drawing setup of each species, kept until its renderer is built: when the client
 * registers renderers, each species' entity type gets a TravelersAzureAnimalRenderer. A species
 * registered in TravelersAnimalRegistry without a setup of its own is drawn with the plain one.
 */
@EventBusSubscriber(modid = TravelersMain.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class TravelersAzureClientAnimalRegistry {
    private static final Map<TravelersAnimal<?>, TravelersAzureClientAnimal<?>> CLIENT_ANIMALS = new LinkedHashMap<>();

    public static synchronized void register(TravelersAnimal<?> animal, TravelersAzureClientAnimal<?> clientAnimal) {
        CLIENT_ANIMALS.put(animal, clientAnimal);
    }

    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public static synchronized void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        Map<TravelersAnimal<?>, TravelersAzureClientAnimal<?>> drawn = new LinkedHashMap<>(CLIENT_ANIMALS);
        for (List<TravelersAnimal<?>> animals : TravelersAnimalRegistry.getANIMALS().values()) {
            for (TravelersAnimal<?> animal : animals) {
                if (animal.getEntityType() != null) {
                    drawn.putIfAbsent(animal, new TravelersAzureClientAnimal<>());
                }
            }
        }
        drawn.forEach((animal, clientAnimal) -> event.registerEntityRenderer(
                (EntityType<? extends SmartAnimalBase>) (EntityType<?>) animal.getEntityType().get(),
                context -> new TravelersAzureAnimalRenderer(animal, clientAnimal, context)));
    }
}
