/*
 * Draws cables as thin tubes with a default half-thickness of 0.035. Placed cables go through
 * CableRenderTool.renderCable. The preview is built here as a sagging polyline: points along a
 * parabola between start and end, then one tube per segment. Each tube is positioned at its
 * segment's midpoint and rotated along it. The texture U continues from segment to segment so it
 * flows without resetting.
 */
package jp.galtazo.client.renderer.cable;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import jp.galtazo.client.renderer.CableRenderTool;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.generic.cable.JSCableType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class RopeCableRenderer implements JSCableRenderer {

    protected final float halfThickness;

    public RopeCableRenderer() {
        this(0.035f);
    }

    public RopeCableRenderer(float halfThickness) {
        this.halfThickness = halfThickness;
    }

    @Override
    public void render(FenceCable entity, PoseStack poseStack, VertexConsumer vc) {
        CableRenderTool.renderCable(entity, poseStack, vc, halfThickness);
    }

    @Override
    public void renderPreview(PoseStack poseStack, VertexConsumer vc, Vec3 cam, Vec3 start, Vec3 end, int color, JSCableType cable) {
        Minecraft mc = Minecraft.m_91087_();

        double distance = end.m_82554_(start);
        // The sag depth comes from the cable type for this span, and the segment count comes from
        // the shared two-per-block rule.
        double sag = cable.sagAmount(distance);
        int segments = JSCableRenderer.segmentsFor(distance);

        Vec3[] points = new Vec3[segments + 1];

        for (int i = 0; i <= segments; i++) {
            double t = (double) i / segments;

            // The drop of 4 * sag * t * (1 - t) is zero at both ends and exactly sag at t = 0.5;
            // at t = 0.25 it is 0.75 * sag.
            points[i] = start.m_165921_(end, t)
                    .m_82520_(
                            0,
                            -4.0 * sag * t * (1.0 - t),
                            0
                    );
        }

        float cumulativeU = 0f;

        for (int i = 0; i < segments; i++) {
            Vec3 p0 = points[i];
            Vec3 p1 = points[i + 1];

            Vec3 diff = p1.m_82546_(p0);
            float segLength = (float) diff.m_82553_();

            // Near-zero segments are skipped, which keeps asin from dividing by an almost-zero
            // length; cumulativeU is then left unchanged.
            if (segLength < 0.00001f) {
                continue;
            }

            Vec3 mid = p0.m_82549_(p1).m_82490_(0.5);

            // radians to degrees
            float yaw = (float) (Math.atan2(diff.f_82479_, diff.f_82481_) * 57.295776f);
            // The yaw faces local Z along the segment's horizontal direction, and the pitch tilts
            // it by the segment's slope.
            float pitch = (float) (-Math.asin(diff.f_82480_ / segLength) * 57.295776f);

            poseStack.m_85836_();

            // The offset is the segment midpoint minus the camera, which keeps the geometry
            // camera-relative.
            poseStack.m_85837_(
                    mid.f_82479_ - cam.f_82479_,
                    mid.f_82480_ - cam.f_82480_,
                    mid.f_82481_ - cam.f_82481_
            );

            poseStack.m_252781_(
                    Axis.f_252436_.m_252977_(yaw)
                            .mul(Axis.f_252529_.m_252977_(pitch))
            );

            int packedLight = LevelRenderer.m_109541_(
                    mc.f_91073_,
                    BlockPos.m_274446_(mid)
            );

            // The tube spans half the segment length either way along Z, and U runs from the
            // running total to that total plus this length. Segments of 0.5 therefore map to U
            // ranges of 0 to 0.5, 0.5 to 1, and so on.
            CableRenderTool.emitTube(
                    vc,
                    poseStack.m_85850_(),
                    halfThickness,
                    -segLength / 2f,
                    segLength / 2f,
                    cumulativeU,
                    cumulativeU + segLength,
                    color,
                    packedLight
            );

            poseStack.m_85849_();

            cumulativeU += segLength;
        }
    }
}
