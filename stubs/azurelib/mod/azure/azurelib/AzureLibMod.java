// Stand-in for AzureLib: mod.azure.azurelib.AzureLibMod, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib;

public class AzureLibMod {
}
