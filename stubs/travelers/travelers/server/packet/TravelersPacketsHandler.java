// Stand-in for the travelers library: travelers.server.packet.TravelersPacketsHandler, written from the mod's calls (not the library's own code).
package travelers.server.packet;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * What to do with a received packet on each side; a side that expects nothing keeps the empty
 * default.
 */
public abstract class TravelersPacketsHandler<T extends CustomPacketPayload> {
    /**
     * The packet arrived on the client.
     */
    public void clientPacket(CustomPacketPayload packet) {
    }

    /**
     * The packet arrived on the server.
     */
    public void serverPacket(CustomPacketPayload packet) {
    }
}
