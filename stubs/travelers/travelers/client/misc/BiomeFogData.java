// Stand-in for the travelers library: travelers.client.misc.BiomeFogData, written from the mod's calls (not the library's own code).
package travelers.client.misc;

/**
 * Fog of a biome: how thick (0..1 of the normal fog distance taken away) and its colour.
 */
public record BiomeFogData(float density, float red, float green, float blue) {
}
