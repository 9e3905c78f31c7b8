/*
 * Sets up one Forge SimpleChannel and registers seven packet types on it, each with a fixed id,
 * its encode method, and its buffer constructor as decoder. All of them share one handler. It
 * queues the work through enqueueWork, fetches the packet's own TravelersPacketsHandler through
 * IHasHandler, and calls the client or server method depending on the side the packet arrived on.
 * registerPackets has to run before any of these packets is sent or received, because the channel
 * only knows the ids registered on it.
 */
package jp.galtazo.neo;

import java.util.function.BiConsumer;
import java.util.function.Function;

import jp.galtazo.server.generic.networking.obj.IHasHandler;
import jp.galtazo.server.generic.networking.obj.JSSpecialActionPacket;
import jp.galtazo.server.generic.networking.obj.OpenGuiPacket;
import jp.galtazo.server.generic.networking.obj.UpdateMachinePacket;
import jp.galtazo.server.generic.networking.obj.UpdatePaddockSignPacket;
import jp.galtazo.server.generic.networking.obj.sync.AnimalOverrideSync;
import jp.galtazo.server.generic.networking.obj.sync.FacilitySignOverrideSync;
import jp.galtazo.server.generic.networking.obj.sync.PaddockSignOverrideSync;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.server.packet.obj.TravelersBasePacket;

public class JSNeoPackets {
    private static final String PROTOCOL = "1";
    /**
     * Each side reports PROTOCOL and accepts only an exact match. A peer reporting "2" against "1"
     * fails the equals check and the channel is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("galtazo", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Ids identify the type on the wire, so both sides must register the same class under the same
     * number. Renumbering or reordering these calls breaks the link with any peer whose ids
     * differ.
     */
    public static void registerPackets() {
        register(0, OpenGuiPacket.class, OpenGuiPacket::encode, OpenGuiPacket::new);
        register(1, UpdateMachinePacket.class, UpdateMachinePacket::encode, UpdateMachinePacket::new);
        register(2, UpdatePaddockSignPacket.class, UpdatePaddockSignPacket::encode, UpdatePaddockSignPacket::new);
        register(3, JSSpecialActionPacket.class, JSSpecialActionPacket::encode, JSSpecialActionPacket::new);
        register(4, AnimalOverrideSync.class, AnimalOverrideSync::encode, AnimalOverrideSync::new);
        register(5, FacilitySignOverrideSync.class, FacilitySignOverrideSync::encode, FacilitySignOverrideSync::new);
        register(6, PaddockSignOverrideSync.class, PaddockSignOverrideSync::encode, PaddockSignOverrideSync::new);

    }

    private static <T extends TravelersBasePacket<T>> void register(
            int id,
            Class<T> clazz,
            BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder
    ) {
        CHANNEL.registerMessage(
                id,
                clazz,
                encoder,
                decoder,
                (msg, ctxSup) -> {
                    NetworkEvent.Context ctx = ctxSup.get();

                    // Decoding happens off the main game thread, so handling is deferred through
                    // enqueueWork to run where game state may be touched.
                    ctx.enqueueWork(() -> {
                        // A packet that does not implement IHasHandler is still decoded and marked
                        // handled, but nothing else is done with it.
                        if (msg instanceof IHasHandler<?> handlerGetter) {
                            // The cast is unchecked. It assumes getHandler returns a handler for
                            // the packet's own type T.
                            @SuppressWarnings("unchecked")
                            TravelersPacketsHandler<T> handler =
                                    (TravelersPacketsHandler<T>) handlerGetter.getHandler();

                            // getSender is used only in the server branch, where it gives the
                            // sending player. On the client it is null.
                            if (ctx.getDirection().getReceptionSide().isClient()) {
                                handler.handleClient(msg);
                            } else {
                                handler.handleServer(msg, ctx.getSender());
                            }
                        }
                    });

                    // The packet is marked handled at once, before the queued work runs, so Forge
                    // does not count it as unhandled.
                    ctx.setPacketHandled(true);
                }
        );
    }
}
