package jp.galtazo.client.renderer.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import jp.galtazo.server.entity.obj.physics.HaybaleEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

import org.jetbrains.annotations.NotNull;

/**
 * A single hay bale, 16 x 11 x 16 pixels like the 1.0 x 0.7 entity box. The box is centred on the
 * part origin so the renderer can tumble it about its middle.
 */
public class HaybaleModel extends EntityModel<HaybaleEntity> {
    private final ModelPart bale;

    public HaybaleModel(ModelPart root) {
        this.bale = root.getChild("bale");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("bale", CubeListBuilder.create().texOffs(0, 0).addBox(-8.0F, -5.5F, -8.0F, 16.0F, 11.0F, 16.0F), PartPose.ZERO);
        return LayerDefinition.create(mesh, 64, 32);
    }

    /**
     * The bale has no moving parts; all of its motion is the whole-body rotation the renderer
     * applies.
     */
    @Override
    public void setupAnim(@NotNull HaybaleEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(@NotNull PoseStack poseStack, @NotNull VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.bale.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
