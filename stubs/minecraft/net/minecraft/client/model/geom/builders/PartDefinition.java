// Stand-in for Minecraft: net.minecraft.client.model.geom.builders.PartDefinition, written from the mod's calls (not Minecraft's code):
// one part of a model definition: its boxes, its pose and its named children.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.CubeDefinition> cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDefinition> cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose partPose) {
        PartDefinition child = new PartDefinition(cubes.getCubes(), partPose);
        children.put(name, child);
        return child;
    }

    public ModelPart bake(int texWidth, int texHeight) {
        List<ModelPart.Cube> baked = cubes.stream()
                .map(c -> new ModelPart.Cube(c.originX(), c.originY(), c.originZ(),
                        c.originX() + c.width(), c.originY() + c.height(), c.originZ() + c.depth(),
                        c.texU(), c.texV(), texWidth, texHeight))
                .toList();
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        children.forEach((name, child) -> bakedChildren.put(name, child.bake(texWidth, texHeight)));
        ModelPart part = new ModelPart(baked, bakedChildren);
        // Copies the pose straight into the part's fields, where Minecraft's bake also stores it
        // as the part's initial pose so that the part can be reset to it later.
        part.x = partPose.x();
        part.y = partPose.y();
        part.z = partPose.z();
        part.xRot = partPose.xRot();
        part.yRot = partPose.yRot();
        part.zRot = partPose.zRot();
        return part;
    }
}
