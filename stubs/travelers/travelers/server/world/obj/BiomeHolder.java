// Stand-in for the travelers library: travelers.server.world.obj.BiomeHolder, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.world.obj;

public class BiomeHolder {
}
