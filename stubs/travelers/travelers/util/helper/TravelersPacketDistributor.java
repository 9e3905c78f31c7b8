// Stand-in for the travelers library: travelers.util.helper.TravelersPacketDistributor, a plain replacement written from the mod's calls (not the library's own code).
package travelers.util.helper;

public class TravelersPacketDistributor {
}
