// Stand-in for TerraBlender: terrablender.api.RegionType, a plain replacement written from the mod's calls (not the library's own code).
package terrablender.api;

// The dimension whose biome layout a region takes part in.
public enum RegionType {
    OVERWORLD;
}
