package jp.galtazo.client.renderer.entity;

import java.util.EnumMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import jp.galtazo.JSCommon;
import jp.galtazo.client.renderer.model.vanilla.JSBoatModel;
import jp.galtazo.client.renderer.model.vanilla.JSChestBoatModel;
import jp.galtazo.server.entity.obj.vanilla.JSBoatEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Renders the mod's boats. One instance serves either the plain boats or the chest boats (the
 * flag given at construction) and holds a model and texture for every wood type, picked per boat
 * from its CustomType.
 */
public class JSBoatRenderer extends EntityRenderer<JSBoatEntity> {
    private final Map<JSBoatEntity.CustomType, JSBoatModel> models = new EnumMap<>(JSBoatEntity.CustomType.class);
    private final Map<JSBoatEntity.CustomType, ResourceLocation> textures = new EnumMap<>(JSBoatEntity.CustomType.class);

    public JSBoatRenderer(EntityRendererProvider.Context context, boolean chestBoat) {
        super(context);
        this.shadowRadius = 0.8F;
        for (JSBoatEntity.CustomType type : JSBoatEntity.CustomType.values()) {
            // Each wood type has its own layer, registered with the same names in the client's
            // layer-definition event.
            ModelPart root = context.bakeLayer(chestBoat ? createChestBoatModelName(type) : createBoatModelName(type));
            this.models.put(type, chestBoat ? new JSChestBoatModel(root) : new JSBoatModel(root));
            this.textures.put(type, JSCommon.createId("textures/entity/" + (chestBoat ? "chest_boat/" : "boat/") + type.getName() + ".png"));
        }
    }

    /**
     * Layer of the plain boat of a wood type, e.g. galtazo:boat/redwood#main.
     */
    public static ModelLayerLocation createBoatModelName(JSBoatEntity.CustomType type) {
        return new ModelLayerLocation(JSCommon.createId("boat/" + type.getName()), "main");
    }

    /**
     * Layer of the chest boat of a wood type, e.g. galtazo:chest_boat/redwood#main.
     */
    public static ModelLayerLocation createChestBoatModelName(JSBoatEntity.CustomType type) {
        return new ModelLayerLocation(JSCommon.createId("chest_boat/" + type.getName()), "main");
    }

    @Override
    public void render(@NotNull JSBoatEntity boat, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Lifts the hull so the bottom's underside (6 pixels below the model origin) sits on the
        // entity's feet.
        poseStack.translate(0.0F, 0.375F, 0.0F);
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - entityYaw));
        // Model space has y pointing down; the hull runs along X, so it is turned a quarter turn
        // to point along the boat's heading.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.mulPose(Axis.YP.rotationDegrees(90.0F));
        JSBoatModel model = this.models.get(boat.getJSBoatType());
        model.setupAnim(boat, partialTicks, 0.0F, -0.1F, 0.0F, 0.0F);
        VertexConsumer consumer = buffer.getBuffer(model.renderType(this.getTextureLocation(boat)));
        model.renderToBuffer(poseStack, consumer, packedLight, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        super.render(boat, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull JSBoatEntity boat) {
        return this.textures.get(boat.getJSBoatType());
    }
}
