/*
 * Draws the camera block's bones as usual, except that it drops the head bone when the client's
 * current camera entity is a CameraEntity linked to this very block entity. The player looking
 * through a camera therefore does not see its own head model blocking the view. CameraPipeline
 * creates this renderer.
 */
package jp.galtazo.client.renderer.block;

import jp.galtazo.server.block.entity.obj.machine.BasicCameraEntity;
import jp.galtazo.server.entity.obj.CameraEntity;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzLayerRenderer;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.block.AzBlockEntityModelRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererPipeline;

import net.minecraft.client.Minecraft;

public class CameraModelRenderer extends AzBlockEntityModelRenderer<BasicCameraEntity> {

    public CameraModelRenderer(
        AzBlockEntityRendererPipeline<BasicCameraEntity> rendererPipeline,
        AzLayerRenderer<Long, BasicCameraEntity> layerRenderer) {
        super(rendererPipeline, layerRenderer);
    }

    @Override
    public void renderRecursively(AzRendererPipelineContext<Long, BasicCameraEntity> context, AzBone bone,
        boolean isReRender) {
        // Skip the camera head while the player is viewing through this camera
        if (Minecraft.getInstance().getCameraEntity() instanceof CameraEntity cameraEntity) {
            // The name match ignores case. Returning before super also leaves out every bone
            // nested under "up_down", because the descent into child bones happens inside the
            // super call.
            if (cameraEntity.getCamera().equals(context.animatable()) && bone.getName().equalsIgnoreCase("up_down")) {
                return;
            }
        }
        super.renderRecursively(context, bone, isReRender);
    }

}
