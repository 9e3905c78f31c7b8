package jp.galtazo.client.renderer.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import jp.galtazo.server.entity.obj.physics.BallEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

import org.jetbrains.annotations.NotNull;

/**
 * A blocky ball 12 pixels across, matching the 0.75 entity box. Three crossed 12 x 8 x 8 slabs
 * (one per axis) round off the corners of the cube. Everything is centred on the part origin so
 * the renderer can roll it about its middle.
 */
public class BallModel extends EntityModel<BallEntity> {
    private final ModelPart ball;

    public BallModel(ModelPart root) {
        this.ball = root.getChild("ball");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("ball", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-6.0F, -4.0F, -4.0F, 12.0F, 8.0F, 8.0F)
                .texOffs(0, 16).addBox(-4.0F, -6.0F, -4.0F, 8.0F, 12.0F, 8.0F)
                .texOffs(0, 36).addBox(-4.0F, -4.0F, -6.0F, 8.0F, 8.0F, 12.0F), PartPose.ZERO);
        return LayerDefinition.create(mesh, 64, 64);
    }

    /**
     * No moving parts; the renderer rolls the whole ball.
     */
    @Override
    public void setupAnim(@NotNull BallEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(@NotNull PoseStack poseStack, @NotNull VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.ball.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
