// Stand-in for the travelers library: travelers.server.packet.TravelersPackets, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.packet;

public class TravelersPackets {
    public static class TravelerPacket {
    }
}
