// Stand-in for AzureLib: mod.azure.azurelib.core.object.Color, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.core.object;

public class Color {
}
