// Stand-in for AzureLib: mod.azure.azurelib.common.render.entity.AzEntityRendererPipeline, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.render.entity;

public class AzEntityRendererPipeline<T> {
}
