package jp.galtazo.server.generic.networking.obj;

import travelers.server.packet.TravelersPacketsHandler;

/**
 * Interface for objects that have a handler for networking.
 * @param <T> - Type of the packet the handler handles.
 */
public interface IHasHandler<T> {
    /**
     * @return Handler for a packet.
     */
    TravelersPacketsHandler<T> getHandler();
}
