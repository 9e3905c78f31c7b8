// Stand-in for the travelers library: travelers.server.packet.obj.TravelersPathFindingDebug, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.packet.obj;

public class TravelersPathFindingDebug {
}
