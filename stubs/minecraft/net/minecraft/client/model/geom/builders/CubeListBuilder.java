// Stand-in for Minecraft: net.minecraft.client.model.geom.builders.CubeListBuilder, written from the mod's calls (not Minecraft's code):
// collects the boxes of one model part, each cut from the texture at the current offset.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.xTexOffs = u;
        this.yTexOffs = v;
        return this;
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float width, float height, float depth) {
        cubes.add(new CubeDefinition(originX, originY, originZ, width, height, depth, xTexOffs, yTexOffs));
        return this;
    }

    List<CubeDefinition> getCubes() {
        return List.copyOf(cubes);
    }

    record CubeDefinition(float originX, float originY, float originZ, float width, float height, float depth, int texU, int texV) {
    }
}
