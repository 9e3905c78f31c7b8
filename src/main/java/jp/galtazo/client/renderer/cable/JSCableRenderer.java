/*
 * Sets the contract for drawing one cable style, both for a placed FenceCable and for a preview
 * between two points. It also supplies a shared rule for segment counts and default render types
 * built from the cable's texture.
 */
package jp.galtazo.client.renderer.cable;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.generic.cable.JSCableType;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public interface JSCableRenderer {

    void render(FenceCable entity, PoseStack poseStack, VertexConsumer vc);

    static int segmentsFor(double distance) {
        // Two segments per block, rounded and kept between 6 and 24: a distance of 5 gives 10, 2
        // gives 6, and 20 gives 24.
        return Mth.m_14045_((int) Math.round(distance * 2.0), 6, 24);
    }

    void renderPreview(PoseStack poseStack, VertexConsumer vc, Vec3 cam, Vec3 start, Vec3 end, int color, JSCableType cable);

    default RenderType renderType(JSCableType cable) {
        return RenderType.m_110452_(cable.getCableTexture());
    }

    default RenderType previewRenderType(JSCableType cable) {
        // This is a separate render type from renderType, so previews can be drawn differently
        // from placed cables that share the same texture.
        return RenderType.m_110473_(cable.getCableTexture());
    }
}
