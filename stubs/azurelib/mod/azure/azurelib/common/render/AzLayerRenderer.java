// Stand-in for AzureLib: mod.azure.azurelib.common.render.AzLayerRenderer, written from the mod's calls (not AzureLib's code): runs a renderer's layers.
package mod.azure.azurelib.common.render;

import java.util.List;
import java.util.function.Supplier;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;

public class AzLayerRenderer<K, T> {
    private final Supplier<List<AzRenderLayer<K, T>>> layers;

    public AzLayerRenderer(Supplier<List<AzRenderLayer<K, T>>> layers) {
        this.layers = layers;
    }

    public void preRender(AzRendererPipelineContext<K, T> context) {
        for (AzRenderLayer<K, T> layer : layers.get()) {
            layer.preRender(context);
        }
    }

    public void render(AzRendererPipelineContext<K, T> context) {
        for (AzRenderLayer<K, T> layer : layers.get()) {
            layer.render(context);
        }
    }

    public void renderForBone(AzRendererPipelineContext<K, T> context, AzBone bone) {
        for (AzRenderLayer<K, T> layer : layers.get()) {
            layer.renderForBone(context, bone);
        }
    }
}
