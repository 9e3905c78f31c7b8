// Stand-in for the travelers library: travelers.server.packet.TravelersPacketsHandler, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.packet;

public class TravelersPacketsHandler<T> {
}
