/*
 * Renders cables as a flat ribbon instead of a tube. Placed cables are drawn by CableRenderTool
 * using half the cable height. The preview is drawn here as one double-sided quad from start to
 * end. The renderer also overrides the solid render type with the m_110458_ variant.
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
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class MeshCableRenderer implements JSCableRenderer {

    @Override
    public RenderType renderType(JSCableType cable) {
        return RenderType.m_110458_(cable.getCableTexture());
    }

    @Override
    public void render(FenceCable entity, PoseStack poseStack, VertexConsumer vc) {

        // Half the cable height is passed, so the ribbon spans the full height centred on the
        // cable line.
        CableRenderTool.renderMeshCable(entity, poseStack, vc, (float) (entity.getCableType().getCableHeight() * 0.5));

    }

    @Override
    public void renderPreview(PoseStack poseStack, VertexConsumer vc, Vec3 cam, Vec3 start, Vec3 end, int color, JSCableType cable) {
        Minecraft mc = Minecraft.m_91087_();

        // The quad is centred on the midpoint and later spans half the distance either way along
        // its local Z axis.
        Vec3 mid = start.m_82549_(end).m_82490_(0.5);
        Vec3 diff = end.m_82546_(start);
        float distance = (float) diff.m_82553_();

        // radians to degrees
        float yaw = (float) (Math.atan2(diff.f_82479_, diff.f_82481_) * 57.295776f);
        // The yaw turns local Z toward the horizontal direction, and the pitch tilts it by the
        // slope. For diff (0,3,4) the distance is 5, the yaw is 0 and the pitch is about -36.9
        // degrees.
        float pitch = (float) (-Math.asin(diff.f_82480_ / distance) * 57.295776f);

        poseStack.m_85836_();

        // The translation is relative to the camera position passed in, so vertex coordinates are
        // camera-relative.
        poseStack.m_85837_(mid.f_82479_ - cam.f_82479_, mid.f_82480_ - cam.f_82480_, mid.f_82481_ - cam.f_82481_);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw).mul(Axis.f_252529_.m_252977_(pitch)));

        // Light is sampled once at the block containing the midpoint and used for every vertex.
        int packedLight = LevelRenderer.m_109541_(mc.f_91073_, BlockPos.m_274446_(mid));
        PoseStack.Pose pose = poseStack.m_85850_();

        float hh = (float) (cable.getCableHeight() * 0.5);
        float z0 = -distance / 2f;
        float z1 = distance / 2f;

        // U runs from 0 to the distance, so the texture repeats once per block along the ribbon; V
        // spans 0 to 1 across the height.
        CableRenderTool.emit(vc, pose, 0, -hh, z0, color, 0, 0, packedLight, 1, 0, 0);
        CableRenderTool.emit(vc, pose, 0, -hh, z1, color, distance, 0, packedLight, 1, 0, 0);
        CableRenderTool.emit(vc, pose, 0, hh, z1, color, distance, 1, packedLight, 1, 0, 0);
        CableRenderTool.emit(vc, pose, 0, hh, z0, color, 0, 1, packedLight, 1, 0, 0);

        // The same four corners in reverse order with the normal flipped form the back face, so
        // the ribbon shows from both sides.
        CableRenderTool.emit(vc, pose, 0, hh, z0, color, 0, 1, packedLight, -1, 0, 0);
        CableRenderTool.emit(vc, pose, 0, hh, z1, color, distance, 1, packedLight, -1, 0, 0);
        CableRenderTool.emit(vc, pose, 0, -hh, z1, color, distance, 0, packedLight, -1, 0, 0);
        CableRenderTool.emit(vc, pose, 0, -hh, z0, color, 0, 0, packedLight, -1, 0, 0);

        poseStack.m_85849_();
    }
}
