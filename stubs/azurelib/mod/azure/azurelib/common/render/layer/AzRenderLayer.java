// Stand-in for AzureLib: mod.azure.azurelib.common.render.layer.AzRenderLayer, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.render.layer;

public interface AzRenderLayer<T, U> {
}
