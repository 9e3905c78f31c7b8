// Stand-in for Minecraft: net.minecraft.client.model.geom.builders.MeshDefinition, written from the mod's calls (not Minecraft's code):
// the tree of parts of a model, from an unposed root.
package net.minecraft.client.model.geom.builders;

import java.util.List;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.ZERO);

    public PartDefinition getRoot() {
        return root;
    }
}
