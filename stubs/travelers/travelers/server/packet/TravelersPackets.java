// Stand-in for the travelers library: travelers.server.packet.TravelersPackets, written from the mod's calls (not the library's own code).
package travelers.server.packet;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import travelers.TravelersMain;
import travelers.server.packet.obj.TravelersPathFindingDebug;
import travelers.server.packet.obj.TravelersShakeCamera;

/**
 * The library's own packets, registered for the client side when payload handlers are
 * registered; mods list theirs as TravelerPacket entries.
 */
@EventBusSubscriber(modid = TravelersMain.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public class TravelersPackets {

    @SubscribeEvent
    public static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(TravelersShakeCamera.TYPE, TravelersShakeCamera.STREAM_CODEC, (packet, context) -> packet.handleClient());
        registrar.playToClient(TravelersPathFindingDebug.TYPE, TravelersPathFindingDebug.STREAM_CODEC, (packet, context) -> packet.handleClient());
    }

    /**
     * A packet type, how it is written and read, and what handles it on arrival.
     */
    @SuppressWarnings("rawtypes")
    public record TravelerPacket(CustomPacketPayload.Type type, StreamCodec reader, TravelersPacketsHandler packetsHandler) {
    }
}
