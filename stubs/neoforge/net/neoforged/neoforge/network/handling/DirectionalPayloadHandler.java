// Stand-in for NeoForge: net.neoforged.neoforge.network.handling.DirectionalPayloadHandler, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

// Sends a payload to one handler when a client receives it and to the other when the server does.
public class DirectionalPayloadHandler<T extends CustomPacketPayload> implements IPayloadHandler<T> {
    private final IPayloadHandler<T> clientSide;
    private final IPayloadHandler<T> serverSide;

    public DirectionalPayloadHandler(IPayloadHandler<T> clientSide, IPayloadHandler<T> serverSide) {
        this.clientSide = clientSide;
        this.serverSide = serverSide;
    }

    @Override
    public void handle(T payload, IPayloadContext context) {
        if (context.flow() == PacketFlow.CLIENTBOUND)
            clientSide.handle(payload, context);
        else
            serverSide.handle(payload, context);
    }
}
