// Stand-in for AzureLib: mod.azure.azurelib.common.render.AzModelRenderer, written from the mod's calls (not AzureLib's code):
// walks the bone tree (skipping hidden bones), giving each bone to the layers; no cubes are drawn.
package mod.azure.azurelib.common.render;

import mod.azure.azurelib.common.model.AzBone;

public class AzModelRenderer<K, T> {
    protected final AzRendererPipeline<K, T> rendererPipeline;
    protected final AzLayerRenderer<K, T> layerRenderer;

    public AzModelRenderer(AzRendererPipeline<K, T> rendererPipeline, AzLayerRenderer<K, T> layerRenderer) {
        this.rendererPipeline = rendererPipeline;
        this.layerRenderer = layerRenderer;
    }

    public void render(AzRendererPipelineContext<K, T> context, boolean isReRender) {
        for (AzBone bone : context.bakedModel().getTopLevelBones()) {
            renderRecursively(context, bone, isReRender);
        }
    }

    public void renderRecursively(AzRendererPipelineContext<K, T> context, AzBone bone, boolean isReRender) {
        if (bone.isHidden()) {
            return;
        }
        context.poseStack().pushPose();
        if (!isReRender) {
            layerRenderer.renderForBone(context, bone);
        }
        for (AzBone child : bone.getChildBones()) {
            renderRecursively(context, child, isReRender);
        }
        context.poseStack().popPose();
    }
}
