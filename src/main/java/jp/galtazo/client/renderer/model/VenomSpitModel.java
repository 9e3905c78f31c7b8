package jp.galtazo.client.renderer.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import jp.galtazo.server.entity.obj.other.VenomSpit;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

import org.jetbrains.annotations.NotNull;

/**
 * A glob of venom: a 2-pixel core with four droplets around it, all cut from the same 8 x 4 corner
 * of the texture. The renderer turns the part so it points along the flight.
 */
public class VenomSpitModel extends EntityModel<VenomSpit> {
    private final ModelPart main;

    public VenomSpitModel(ModelPart root) {
        this.main = root.getChild("main");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("main", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F)
                .addBox(-3.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F)
                .addBox(1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F)
                .addBox(-1.0F, -3.0F, -1.0F, 2.0F, 2.0F, 2.0F)
                .addBox(-1.0F, 1.0F, -1.0F, 2.0F, 2.0F, 2.0F), PartPose.ZERO);
        return LayerDefinition.create(mesh, 64, 32);
    }

    /**
     * The glob keeps its shape in flight; the renderer supplies its heading.
     */
    @Override
    public void setupAnim(@NotNull VenomSpit entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(@NotNull PoseStack poseStack, @NotNull VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.main.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
