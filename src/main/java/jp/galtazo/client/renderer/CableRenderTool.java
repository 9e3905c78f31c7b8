/*
 * Draws every FenceCable within 128 blocks of the local player as a thin textured box running
 * along the cable. renderAll runs one pass, giving each cable its own pose-stack scope and one
 * shared vertex consumer for the cable texture. renderCable derives each cable's rotation and
 * length from three synced half-vector components the first time it draws it, stores them on the
 * entity and reuses them afterwards. The entity position is treated as the cable's midpoint, and
 * the box extends half the length to each side along the rotated z axis. Cables far from the
 * camera horizontally get one face instead of four.
 */
package jp.galtazo.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.server.entity.obj.FenceCable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class CableRenderTool {

    /**
     * Cleared at the end of every renderAll pass; nothing in this class adds to it.
     */
    public static final List<FenceCable> CABLES = new ArrayList<>();
    private static final ResourceLocation TEXTURE = JSCommon.createId("textures/entity/fence_cable.png");
    private static final RenderType TYPE = RenderType.m_110452_(TEXTURE);

    public static void renderAll(PoseStack poseStack) {
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer vc = bufferSource.m_6299_(TYPE);
        // Cables come from a query over the local player's bounding box grown by 128 on each side,
        // not from CABLES.
        for(FenceCable entity: Minecraft.m_91087_().f_91073_.m_45976_(
            FenceCable.class, 
                Minecraft.m_91087_().f_91074_.m_20191_().m_82400_(128D)
            )) {
            // These paired calls keep the translation and rotation that renderCable applies
            // confined to this one cable.
            poseStack.m_85836_();
            renderCable(entity, poseStack, vc);
            poseStack.m_85849_();
        }
        CABLES.clear();
    }

    public static void renderCable(FenceCable entity, PoseStack poseStack, VertexConsumer vc) {
        Vec3 pos = entity.m_20182_();
        // Only the first frame does this work; later frames reuse the rotation and length stored
        // on the entity.
        if(entity.getCachedRot() == null) {
            float hx = entity.m_20088_().m_135370_(FenceCable.HALF_VEC_X) ;
            float hy = entity.m_20088_().m_135370_(FenceCable.HALF_VEC_Y);
            float hz = entity.m_20088_().m_135370_(FenceCable.HALF_VEC_Z);
            Vec3 halfVec = new Vec3(hx, hy, hz);
            // The synced value is half the end-to-end span, so it is doubled; for a half vector
            // (1.5, 0, 2) the span is (3, 0, 4) and the length is 5.
            Vec3 diff = halfVec.m_82490_(2);
            float distance = (float)diff.m_82553_();
                
            // A near-zero length would divide by zero in the pitch; the method returns before
            // caching, so such a cable is checked again every frame.
            if (distance < 0.0001f) {
                entity.setDisableRender(true);
                return;
            }
                
            // Yaw comes from atan2(x, z) and pitch from -asin(y / length), so in the example (3,
            // 0, 4) pitch is 0 and only yaw turns the box.
            float yaw = (float)(Math.atan2(diff.f_82479_, diff.f_82481_) * 57.2957763671875);
            float pitch = (float)(-Math.asin(diff.f_82480_ / distance) * 57.2957763671875);
            entity.setCachedRot(Axis.f_252436_.m_252977_(yaw).mul(Axis.f_252529_.m_252977_(pitch)));
            entity.setCachedDistance(distance);
        }

        BlockPos midPos = BlockPos.m_274446_(pos); 
        // Light is sampled once at the block holding the midpoint and used for every vertex, so a
        // long cable is lit evenly along its whole length.
        int packedLight = LevelRenderer.m_109541_(entity.m_9236_(), midPos);
        float width = 0.05f;
        float distance = entity.getCachedDistance();

        Vec3 cam = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();

        // Vertices are placed relative to the camera position, so the cable's world position minus
        // the camera position becomes the origin for the rotation that follows.
        poseStack.m_85837_(
            pos.f_82479_ - cam.f_82479_,
            pos.f_82480_ - cam.f_82480_,
            pos.f_82481_ - cam.f_82481_
        );
        poseStack.m_252781_(entity.getCachedRot());

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f posing = pose.m_252922_();
        Matrix3f normaling = pose.m_252943_();

        // With length 5 the box runs from z -2.5 to 2.5 around the midpoint, and the cross-section
        // spans -0.05 to 0.05 on x and y.
        float z0 = -distance / 2; 
        float z1 = distance / 2;  
        
        float repeat = 1.00f;
        float u0 = 0f;
        // u runs from 0 to the length, so the texture repeats once per block along the cable, five
        // times for a length of 5.
        float u1 = distance * repeat;
        
        Entity camera = Minecraft.m_91087_().f_91075_;
        if(camera != null) {
            Vec3 epos = entity.m_20182_();
            // The comparison point takes the camera's own y, so only horizontal distance decides
            // the level of detail.
            float dist = (float)camera.m_20182_().m_82554_(
                new Vec3(epos.f_82479_, camera.m_20186_(), epos.f_82481_)
            );
            // Nearby cables get all four faces, distant ones only a single face
            if(dist < 80) {
                // Each group of four vertices is one side of the box, with a normal along -x, +x,
                // +y and -y in turn; the ends at z0 and z1 are left open.
                vc.m_252986_(posing, -width, -width, z0).m_6122_(255, 255, 255, 255).m_7421_(u0, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, -1f, 0, 0).m_5752_();
                vc.m_252986_(posing, -width, -width, z1).m_6122_(255, 255, 255, 255).m_7421_(u1, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, -1f, 0, 0).m_5752_();
                vc.m_252986_(posing, -width, width,  z1).m_6122_(255, 255, 255, 255).m_7421_(u1, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, -1f, 0, 0).m_5752_();
                vc.m_252986_(posing, -width, width,  z0).m_6122_(255, 255, 255, 255).m_7421_(u0, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, -1f, 0, 0).m_5752_();

                vc.m_252986_(posing, width, -width, z1).m_6122_(255, 255, 255, 255).m_7421_(u0, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, 1f, 0, 0).m_5752_();
                vc.m_252986_(posing, width, -width, z0).m_6122_(255, 255, 255, 255).m_7421_(u1, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, 1f, 0, 0).m_5752_();
                vc.m_252986_(posing, width, width,  z0).m_6122_(255, 255, 255, 255).m_7421_(u1, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, 1f, 0, 0).m_5752_();
                vc.m_252986_(posing, width, width,  z1).m_6122_(255, 255, 255, 255).m_7421_(u0, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, 1f, 0, 0).m_5752_();

                vc.m_252986_(posing, -width, width, z0).m_6122_(255, 255, 255, 255).m_7421_(u0, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, 0, 1f, 0).m_5752_();
                vc.m_252986_(posing, -width, width, z1).m_6122_(255, 255, 255, 255).m_7421_(u1, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, 0, 1f, 0).m_5752_();
                vc.m_252986_(posing, width, width,  z1).m_6122_(255, 255, 255, 255).m_7421_(u1, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, 0, 1f, 0).m_5752_();
                vc.m_252986_(posing, width, width,  z0).m_6122_(255, 255, 255, 255).m_7421_(u0, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, 0, 1f, 0).m_5752_();

                vc.m_252986_(posing, -width, -width, z1).m_6122_(255, 255, 255, 255).m_7421_(u0, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, 0, -1f, 0).m_5752_();
                vc.m_252986_(posing, -width, -width, z0).m_6122_(255, 255, 255, 255).m_7421_(u1, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, 0, -1f, 0).m_5752_();
                vc.m_252986_(posing, width, -width, z0).m_6122_(255, 255, 255, 255).m_7421_(u1, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, 0, -1f, 0).m_5752_();
                vc.m_252986_(posing, width,  -width, z1) .m_6122_(255, 255, 255, 255).m_7421_(u0, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight) .m_252939_(normaling, 0, -1f, 0) .m_5752_();
            } else {
                // Only the -x side is emitted here, so beyond 80 blocks a cable is a single flat
                // strip.
                vc.m_252986_(posing, -width, -width, z0).m_6122_(255, 255, 255, 255).m_7421_(u0, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, -1f, 0, 0).m_5752_();
                vc.m_252986_(posing, -width, -width, z1).m_6122_(255, 255, 255, 255).m_7421_(u1, 0f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, -1f, 0, 0).m_5752_();
                vc.m_252986_(posing, -width, width,  z1).m_6122_(255, 255, 255, 255).m_7421_(u1, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, -1f, 0, 0).m_5752_();
                vc.m_252986_(posing, -width, width,  z0).m_6122_(255, 255, 255, 255).m_7421_(u0, 1f).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normaling, -1f, 0, 0).m_5752_();
            }
        }

    }
}
