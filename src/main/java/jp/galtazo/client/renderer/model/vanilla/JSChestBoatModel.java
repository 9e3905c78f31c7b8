package jp.galtazo.client.renderer.model.vanilla;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

import org.jetbrains.annotations.NotNull;

/**
 * The boat hull with a chest standing on the stern half of the bottom. Its texture is 128 x 128:
 * the hull layout of JSBoatModel on top, the chest below it.
 */
public class JSChestBoatModel extends JSBoatModel {
    private final List<ModelPart> chestParts;

    public JSChestBoatModel(ModelPart root) {
        super(root);
        this.chestParts = List.of(root.getChild("chest_bottom"), root.getChild("chest_lid"), root.getChild("chest_lock"));
    }

    public static LayerDefinition createBodyModel() {
        MeshDefinition mesh = createHull();
        PartDefinition root = mesh.getRoot();
        // The chest body rests on the bottom's top face (y 3) and the lid sits on the body.
        root.addOrReplaceChild("chest_bottom", CubeListBuilder.create().texOffs(0, 59).addBox(0.0F, 0.0F, 0.0F, 12.0F, 8.0F, 12.0F), PartPose.offset(-10.0F, -5.0F, -6.0F));
        root.addOrReplaceChild("chest_lid", CubeListBuilder.create().texOffs(0, 79).addBox(0.0F, 0.0F, 0.0F, 12.0F, 4.0F, 12.0F), PartPose.offset(-10.0F, -9.0F, -6.0F));
        // The lock faces the bow, straddling the seam between body and lid.
        root.addOrReplaceChild("chest_lock", CubeListBuilder.create().texOffs(0, 95).addBox(0.0F, 0.0F, 0.0F, 1.0F, 4.0F, 2.0F), PartPose.offset(2.0F, -7.0F, -1.0F));
        return LayerDefinition.create(mesh, 128, 128);
    }

    @Override
    public void renderToBuffer(@NotNull PoseStack poseStack, @NotNull VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        super.renderToBuffer(poseStack, buffer, packedLight, packedOverlay, color);
        for (ModelPart part : this.chestParts) {
            part.render(poseStack, buffer, packedLight, packedOverlay, color);
        }
    }
}
