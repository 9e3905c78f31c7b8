package jp.galtazo.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import jp.galtazo.server.entity.obj.physics.PhysicsEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

/**
 * Shared renderer of the tumbling physics objects (hay bale, meat, ball). The model is turned about
 * the middle of the entity box by the entity's accumulated rotations, interpolated between the last
 * two ticks, so a spin through ±180 degrees never snaps back a full turn.
 */
public abstract class PhysicsEntityRenderer<T extends PhysicsEntity> extends EntityRenderer<T> {
    private final EntityModel<T> model;
    private final ResourceLocation texture;

    protected PhysicsEntityRenderer(EntityRendererProvider.Context context, EntityModel<T> model, ResourceLocation texture, float shadowRadius) {
        super(context);
        this.model = model;
        this.texture = texture;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public void render(@NotNull T entity, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        // Index 0 holds the total after the latest tick and index 1 the one before it.
        float xRot = Mth.lerp(partialTicks, entity.rawXRotHistory[1], entity.rawXRotHistory[0]);
        float yRot = Mth.lerp(partialTicks, entity.rawYRotHistory[1], entity.rawYRotHistory[0]);
        float zRot = Mth.lerp(partialTicks, entity.rawZRotHistory[1], entity.rawZRotHistory[0]);

        poseStack.pushPose();
        // The models are centred on their origin, so lifting by half the box height puts the
        // pivot in the middle and the resting model on the ground.
        poseStack.translate(0.0F, entity.getBbHeight() / 2.0F, 0.0F);
        poseStack.mulPose(Axis.YP.rotationDegrees(-yRot));
        poseStack.mulPose(Axis.XP.rotationDegrees(xRot));
        poseStack.mulPose(Axis.ZP.rotationDegrees(zRot));
        // Model space has y pointing down.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        this.model.setupAnim(entity, 0.0F, 0.0F, entity.tickCount + partialTicks, 0.0F, 0.0F);
        VertexConsumer consumer = buffer.getBuffer(this.model.renderType(this.getTextureLocation(entity)));
        this.model.renderToBuffer(poseStack, consumer, packedLight, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull T entity) {
        return this.texture;
    }
}
