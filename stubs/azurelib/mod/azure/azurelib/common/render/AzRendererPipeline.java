// Stand-in for AzureLib: mod.azure.azurelib.common.render.AzRendererPipeline, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.render;

public class AzRendererPipeline<T, U> {
}
