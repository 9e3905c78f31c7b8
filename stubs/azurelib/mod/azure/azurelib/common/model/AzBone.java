// Stand-in for AzureLib: mod.azure.azurelib.common.model.AzBone, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.model;

public class AzBone {
}
