// Stand-in for AzureLib: mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.render.block;

public class AzBlockEntityRendererConfig<T> {
}
