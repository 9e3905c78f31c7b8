package jp.galtazo.client.renderer.model.vanilla;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import jp.galtazo.server.entity.obj.vanilla.JSBoatEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

import org.jetbrains.annotations.NotNull;

/**
 * Hull of the mod's wooden boats: a 28 x 16 bottom with a 6-pixel rim on all four sides. The hull
 * runs along X; the bottom's underside is 6 pixels below the origin, which the renderer lifts to
 * the water line. One layer per wood type uses this same shape with its own texture.
 */
public class JSBoatModel extends EntityModel<JSBoatEntity> {
    private final List<ModelPart> parts;

    public JSBoatModel(ModelPart root) {
        this.parts = List.of(root.getChild("bottom"), root.getChild("back"), root.getChild("front"),
                root.getChild("right"), root.getChild("left"));
    }

    public static LayerDefinition createBodyModel() {
        return LayerDefinition.create(createHull(), 128, 64);
    }

    /**
     * The plain hull, shared with the chest boat, which adds its chest to the same root.
     */
    protected static MeshDefinition createHull() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("bottom", CubeListBuilder.create().texOffs(0, 0).addBox(-14.0F, 0.0F, -8.0F, 28.0F, 3.0F, 16.0F), PartPose.offset(0.0F, 3.0F, 0.0F));
        // The stern board is two pixels wider than the bow so it overlaps both side boards.
        root.addOrReplaceChild("back", CubeListBuilder.create().texOffs(0, 19).addBox(-1.0F, -6.0F, -9.0F, 2.0F, 6.0F, 18.0F), PartPose.offset(-15.0F, 3.0F, 0.0F));
        root.addOrReplaceChild("front", CubeListBuilder.create().texOffs(40, 19).addBox(-1.0F, -6.0F, -8.0F, 2.0F, 6.0F, 16.0F), PartPose.offset(15.0F, 3.0F, 0.0F));
        root.addOrReplaceChild("right", CubeListBuilder.create().texOffs(0, 43).addBox(-14.0F, -6.0F, -1.0F, 28.0F, 6.0F, 2.0F), PartPose.offset(0.0F, 3.0F, -9.0F));
        root.addOrReplaceChild("left", CubeListBuilder.create().texOffs(0, 51).addBox(-14.0F, -6.0F, -1.0F, 28.0F, 6.0F, 2.0F), PartPose.offset(0.0F, 3.0F, 9.0F));
        return mesh;
    }

    /**
     * The hull is rigid; the renderer supplies its heading.
     */
    @Override
    public void setupAnim(@NotNull JSBoatEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(@NotNull PoseStack poseStack, @NotNull VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        for (ModelPart part : this.parts) {
            part.render(poseStack, buffer, packedLight, packedOverlay, color);
        }
    }
}
