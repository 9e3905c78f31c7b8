// Stand-in for AzureLib: mod.azure.azurelib.common.render.layer.AzRenderLayer, written from the mod's calls (not AzureLib's code):
// an extra pass over a rendered model (before it, after it, and per bone).
package mod.azure.azurelib.common.render.layer;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;

public interface AzRenderLayer<K, T> {
    void preRender(AzRendererPipelineContext<K, T> context);

    void render(AzRendererPipelineContext<K, T> context);

    void renderForBone(AzRendererPipelineContext<K, T> context, AzBone bone);
}
