package jp.galtazo.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import jp.galtazo.JSCommon;
import jp.galtazo.client.renderer.JSRenderers;
import jp.galtazo.client.renderer.model.VenomSpitModel;
import jp.galtazo.server.entity.obj.other.VenomSpit;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

/**
 * Draws venom spit as a small glob turned along its flight: yaw from the entity's heading and
 * pitch from its climb or fall, both interpolated over the frame.
 */
public class VenomSpitRenderer extends EntityRenderer<VenomSpit> {
    private static final ResourceLocation TEXTURE = JSCommon.createId("textures/entity/venom_spit.png");
    private final VenomSpitModel model;

    public VenomSpitRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new VenomSpitModel(context.bakeLayer(JSRenderers.VENOM_SPIT));
    }

    @Override
    public void render(@NotNull VenomSpit entity, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        poseStack.translate(0.0F, 0.15F, 0.0F);
        // The model's long axis is X, so the heading is turned by a further -90 degrees.
        poseStack.mulPose(Axis.YP.rotationDegrees(Mth.lerp(partialTicks, entity.yRotO, entity.getYRot()) - 90.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(partialTicks, entity.xRotO, entity.getXRot())));
        this.model.setupAnim(entity, partialTicks, 0.0F, -0.1F, 0.0F, 0.0F);
        VertexConsumer consumer = buffer.getBuffer(this.model.renderType(TEXTURE));
        this.model.renderToBuffer(poseStack, consumer, packedLight, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull VenomSpit entity) {
        return TEXTURE;
    }
}
