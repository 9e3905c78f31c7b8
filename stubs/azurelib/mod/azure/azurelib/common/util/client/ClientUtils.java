// Stand-in for AzureLib: mod.azure.azurelib.common.util.client.ClientUtils, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.util.client;

public class ClientUtils {
}
