// Stand-in for the travelers library: travelers.client.TravelersClient, a plain replacement written from the mod's calls (not the library's own code).
package travelers.client;

public class TravelersClient {
}
