// Stand-in for the travelers library: travelers.client.TravelersClient, written from the mod's calls (not the library's own code).
package travelers.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import travelers.TravelersMain;

/**
 * Client-wide state of the library.
 */
@EventBusSubscriber(modid = TravelersMain.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class TravelersClient {
    /** Client ticks since start, for animations that run on wall-clock time. */
    public static int clientTicks;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        clientTicks++;
    }
}
