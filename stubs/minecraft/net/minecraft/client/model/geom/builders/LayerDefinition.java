// Stand-in for Minecraft: net.minecraft.client.model.geom.builders.LayerDefinition, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

// The parts and texture size of an entity model layer.
public class LayerDefinition {
    private final MeshDefinition mesh;
    private final int texWidth;
    private final int texHeight;

    private LayerDefinition(MeshDefinition mesh, int texWidth, int texHeight) {
        this.mesh = mesh;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }

    public static LayerDefinition create(MeshDefinition mesh, int texWidth, int texHeight) {
        return new LayerDefinition(mesh, texWidth, texHeight);
    }

    public ModelPart bakeRoot() {
        return mesh.getRoot().bake(texWidth, texHeight);
    }
}
