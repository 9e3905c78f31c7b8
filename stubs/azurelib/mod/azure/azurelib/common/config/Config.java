// Stand-in for AzureLib: mod.azure.azurelib.common.config.Config, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.config;

public @interface Config {
}
