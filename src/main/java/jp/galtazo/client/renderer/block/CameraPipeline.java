/*
 * Rendering pipeline for the camera block entity that differs from the stock pipeline in one way:
 * it builds a CameraModelRenderer in place of the default model renderer. BasicCameraRenderer
 * creates it from its createPipeline override.
 */
package jp.galtazo.client.renderer.block;

import jp.galtazo.server.block.entity.obj.machine.BasicCameraEntity;

import mod.azure.azurelib.common.render.AzLayerRenderer;
import mod.azure.azurelib.common.render.AzModelRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererPipeline;

public class CameraPipeline extends AzBlockEntityRendererPipeline<BasicCameraEntity> {

    public CameraPipeline(AzBlockEntityRendererConfig config,
                             AzBlockEntityRenderer<BasicCameraEntity> blockEntityRenderer) {
        super(config, blockEntityRenderer);
    }

    /**
     * The pipeline passes itself in so the model renderer can reach the shared pipeline state
     * during each bone pass.
     */
    @Override
    protected AzModelRenderer<Long, BasicCameraEntity> createModelRenderer(
        AzLayerRenderer<Long, BasicCameraEntity> layerRenderer) {
        return new CameraModelRenderer(this, layerRenderer);
    }
}
