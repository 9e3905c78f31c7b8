// Stand-in for AzureLib: mod.azure.azurelib.common.render.AzRendererPipelineContext, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.render;

public class AzRendererPipelineContext<T, U> {
}
