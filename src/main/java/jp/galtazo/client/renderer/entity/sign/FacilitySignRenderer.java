/*
 * Draws a facility sign entity from two baked models instead of a texture: an island model in the
 * facility colour, with the facility variant's own model placed in front of it. render turns the
 * pose to the sign's facing and centres the block-sized models. It then writes each model's quads
 * into a cutout buffer on the block atlas and restores the pose at the end. A sign without a
 * variant draws nothing. Shadows are off through both a zero shadowStrength and a zero radius.
 */
package jp.galtazo.client.renderer.entity.sign;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import jp.galtazo.server.entity.obj.sign.FacilitySignEntity;
import jp.galtazo.server.entity.obj.sign.FacilitySignVariants;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;
import jp.galtazo.server.util.JSHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.InventoryMenu;

import org.jetbrains.annotations.NotNull;

public class FacilitySignRenderer extends EntityRenderer<FacilitySignEntity> {
    public FacilitySignRenderer(final EntityRendererProvider.Context context) {
        super(context);
        this.shadowStrength = 0F;
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(final @NotNull FacilitySignEntity entity) {
        // render never reads this location and binds the block atlas itself, so this only fulfils
        // the renderer's contract.
        return Minecraft.getInstance().getPaintingTextures().getBackSprite().atlasLocation();
    }

    @Override
    protected float getShadowRadius(final FacilitySignEntity entity) {
        return 0F;
    }

    @Override
    public void render(
            final FacilitySignEntity entityIn,
            final float entityYaw,
            final float partialTicks,
            final PoseStack poseStack,
            final @NotNull MultiBufferSource buffer,
            final int packedLight
    ) {
        final FacilitySignVariants.FacilitySignVariant facilitySignVariant = entityIn.getVariant();
        // Returning before pushPose keeps the pose stack balanced when nothing is drawn.
        if (facilitySignVariant == null) { return; }
        poseStack.pushPose();

        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);

        final Direction dir = entityIn.getDirection();
        poseStack.mulPose(Axis.YP.rotationDegrees(dir.toYRot()));
        // Negative scale on X and Z equals a further 180-degree turn about Y, so east- and
        // west-facing signs are turned around after the yaw rotation.
        if (dir == Direction.EAST || dir == Direction.WEST) {
            poseStack.scale(-1.0F, 1.0F, -1.0F);
        }

        // Vertices are moved by half a block before the rotation above is applied to them, so the
        // model turns about its centre rather than about a corner.
        poseStack.translate(-0.5F, -0.5F, -0.5F);

        final PaddockSignVariants.PaddockSignVariant island = entityIn.getIsland();

        // The backing model path joins the island's name with the facility colour name under
        // "signs/paddock/island/", in the island's mod namespace.
        BakedModel model = JSHelper.jsClientPlatform.getBakedModel(ResourceLocation.fromNamespaceAndPath(
                island.modID(),
                "signs/paddock/island/" + island.name() + "_" + PaddockSignColor.FACILITY.getName()
        ));

        VertexConsumer vertex = buffer.getBuffer(RenderType.entityCutout(InventoryMenu.BLOCK_ATLAS));

        Iterable<BakedQuad> quads = JSHelper.jsClientPlatform.getQuads(model, RandomSource.create());

        for (BakedQuad quad : quads) {
            // Colour multipliers of 1 keep the baked quad colours, and packedLight lights the
            // quads at the entity's light level.
            vertex.putBulkData(poseStack.last(), quad, 1.0f, 1.0f, 1.0f, 1.0f, packedLight, OverlayTexture.NO_OVERLAY);
        }

        // Depth is halved and then shifted 0.56 in the scaled space, which is 0.28 blocks. This
        // places the second model thinner and forward on Z, in front of the backing model.
        poseStack.scale(1f, 1f, 0.5f);
        poseStack.translate(0f, 0f, 0.56f);

        // The front model comes from the variant's mod ID and variant name under
        // "signs/facility/".
        model = JSHelper.jsClientPlatform.getBakedModel(ResourceLocation.fromNamespaceAndPath(
                facilitySignVariant.modId(),
                "signs/facility/" + facilitySignVariant.variantName()
        ));

        vertex = buffer.getBuffer(RenderType.entityCutout(InventoryMenu.BLOCK_ATLAS));

        quads = JSHelper.jsClientPlatform.getQuads(model, RandomSource.create());

        for (BakedQuad quad : quads) {
            vertex.putBulkData(poseStack.last(), quad, 1.0f, 1.0f, 1.0f, 1.0f, packedLight, OverlayTexture.NO_OVERLAY);
        }


        // Matches the push above, so later renders see the caller's pose unchanged.
        poseStack.popPose();
    }
}
