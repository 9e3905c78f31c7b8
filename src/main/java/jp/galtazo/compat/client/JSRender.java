/*
 * Static wrappers that forward quad, model-part and model rendering calls to blaze3d and model
 * objects. Callers pass only light and overlay, and the wrappers supply the color.
 */
package jp.galtazo.compat.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.model.BakedQuad;

public class JSRender {
    public static void putBulkData(VertexConsumer consumer, PoseStack.Pose pose,
            BakedQuad quad, float r, float g, float b, float a, int light, int overlay) {
        consumer.putBulkData(pose, quad, r, g, b, a, light, overlay);
    }

    /** Renders with white, fully opaque color. */
    public static void renderPart(ModelPart part, PoseStack poseStack,
            VertexConsumer buffer, int packedLight, int packedOverlay) {
        // -1 as a packed int is 0xFFFFFFFF, so each of the four 8-bit color channels is 255.
        part.render(poseStack, buffer, packedLight, packedOverlay, -1);
    }

    /** Renders with white, fully opaque color. */
    public static void renderModel(Model model, PoseStack poseStack,
            VertexConsumer buffer, int packedLight, int packedOverlay) {
        // Same packed -1 color as renderPart, so this wrapper cannot tint the model.
        model.renderToBuffer(poseStack, buffer, packedLight, packedOverlay, -1);
    }
}
