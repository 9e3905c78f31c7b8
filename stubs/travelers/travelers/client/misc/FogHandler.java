// Stand-in for the travelers library: travelers.client.misc.FogHandler, a plain replacement written from the mod's calls (not the library's own code).
package travelers.client.misc;

public class FogHandler {
}
