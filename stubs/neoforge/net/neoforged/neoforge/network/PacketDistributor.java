// Stand-in for NeoForge: net.neoforged.neoforge.network.PacketDistributor, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadTable;

// Sends payloads to the other side. Client and server share this process, so "sending" is: encode
// the payload with its registered codec into a buffer, decode it back, and call the registered
// handler with the receiving side's context.
public class PacketDistributor {
    // The player whose client this process plays; the server sees it as the sender of
    // sendToServer payloads. Null while no client player is set.
    private static ServerPlayer clientPlayer;

    public static void setClientPlayer(ServerPlayer player) {
        clientPlayer = player;
    }

    public static void sendToServer(CustomPacketPayload payload) {
        deliver(payload, PacketFlow.SERVERBOUND, clientPlayer);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(payload, PacketFlow.CLIENTBOUND, player);
    }

    // Every player in the entity's level counts as tracking it.
    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) {
        if (entity.level() instanceof ServerLevel level) {
            for (ServerPlayer player : new ArrayList<>(level.players())) {
                if (player != entity)
                    deliver(payload, PacketFlow.CLIENTBOUND, player);
            }
        }
    }

    private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload payload, PacketFlow flow, Player player) {
        @SuppressWarnings("unchecked")
        PayloadTable.Entry<T> entry = (PayloadTable.Entry<T>) PayloadTable.get(payload.type());
        if (entry == null)
            throw new IllegalStateException("Payload " + payload.type().id() + " was sent but never registered");
        boolean allowed = flow == PacketFlow.CLIENTBOUND ? entry.toClient() : entry.toServer();
        if (!allowed)
            throw new IllegalStateException("Payload " + payload.type().id() + " may not be sent " + flow);

        @SuppressWarnings("unchecked")
        T value = (T) payload;
        // Both sides share the one set of registries of this process.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILT_IN);
        T received;
        try {
            entry.codec().encode(buf, value);
            received = entry.codec().decode(buf);
            if (buf.readableBytes() > 0)
                throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        } finally {
            buf.release();
        }
        entry.handler().handle(received, new Context(flow, player));
    }

    private record Context(PacketFlow flow, Player player) implements IPayloadContext {
    }
}
