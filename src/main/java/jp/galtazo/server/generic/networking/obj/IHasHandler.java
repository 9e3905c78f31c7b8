package jp.galtazo.server.generic.networking.obj;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import travelers.server.packet.TravelersPacketsHandler;

/**
 * Interface for objects that have a handler for networking.
 * @param <T> - Type of the packet the handler handles.
 */
public interface IHasHandler<T extends CustomPacketPayload> {
    /**
     * @return Handler for a packet.
     */
    TravelersPacketsHandler<T> getHandler();
}
