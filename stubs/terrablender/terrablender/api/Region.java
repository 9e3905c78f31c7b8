// Stand-in for TerraBlender: terrablender.api.Region, a plain replacement written from the mod's calls (not the library's own code).
package terrablender.api;

public class Region {
}
