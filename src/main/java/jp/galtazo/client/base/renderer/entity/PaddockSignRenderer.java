/*
 * Draws a paddock sign entity as a baked block model chosen per animal. The renderer turns the
 * pose to the sign's facing, centres the unit model on the entity, looks the model up from the
 * animal's mod id and name, and writes each of its quads into a cutout, no-cull buffer over the
 * block atlas. No shadow is drawn.
 */
package jp.galtazo.client.base.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import jp.galtazo.server.base.animal.obj.JSAnimal;
import jp.galtazo.server.base.entity.obj.other.PaddockSignEntity;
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

public class PaddockSignRenderer extends EntityRenderer<PaddockSignEntity> {
    public PaddockSignRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Together with the zero radius from getShadowRadius, this keeps any shadow from being
        // drawn under the sign.
        this.shadowStrength = 0.0f;
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull PaddockSignEntity paddockSignEntity) {
        // Returns the atlas that holds the painting back sprite, while render itself draws from
        // the block atlas.
        return Minecraft.getInstance().getPaintingTextures().getBackSprite().atlasLocation();
    }

    @Override
    protected float getShadowRadius(PaddockSignEntity entity) {
        return 0.0F;
    }

    @Override
    public void render(PaddockSignEntity entity, float yaw, float tickDelta, PoseStack matrices, MultiBufferSource vertexConsumers, int light) {

        JSAnimal<?> animal = entity.getAnimal();
        // Nothing is drawn while the sign has no animal or the animal has no attributes, since
        // both feed the model path below.
        if (animal == null || animal.getAnimalAttributes() == null) return;

        matrices.pushPose();

        Direction direction = entity.getDirection();
        matrices.mulPose(Axis.YP.rotationDegrees(direction.toYRot()));
        // toYRot gives SOUTH 0, WEST 90, NORTH 180 and EAST 270 degrees; for EAST and WEST,
        // scaling x and z by -1 adds a further half turn.
        if (direction == Direction.EAST || direction == Direction.WEST) {
            matrices.scale(-1, 1, -1);
        }
        // Shifts the model's 0 to 1 block space so its centre sits on the entity position.
        matrices.translate(-0.5f, -0.5f, -0.5f);

        // The model id uses the animal's mod id as namespace and signs/paddock/ followed by the
        // animal name as path.
        BakedModel model = JSHelper.jsClientPlatform.getBakedModel(ResourceLocation.fromNamespaceAndPath(animal.getAnimalAttributes().getModId(), "signs/paddock/" + animal.getAnimalAttributes().getAnimalName()));

        final MultiBufferSource.BufferSource bufferSource = Minecraft.getInstance().renderBuffers().bufferSource();
        final VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(InventoryMenu.BLOCK_ATLAS));

        for (BakedQuad quad : JSHelper.jsClientPlatform.getQuads(model, RandomSource.create())) {
            // Each quad is drawn untinted and fully opaque, with the light passed in and no
            // overlay.
            vertexConsumer.putBulkData(matrices.last(), quad, 1.0f, 1.0f, 1.0f, 1.0f, light, OverlayTexture.NO_OVERLAY);
        }

        matrices.popPose();
    }

}
