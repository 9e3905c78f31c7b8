// Stand-in for Minecraft: net.minecraft.client.model.geom.PartPose, written from the mod's calls (not Minecraft's code):
// where a model part sits in its parent (in pixels) and how it is turned (in radians).
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
    public static final PartPose ZERO = new PartPose(0, 0, 0, 0, 0, 0);

    public static PartPose offset(float x, float y, float z) {
        return new PartPose(x, y, z, 0, 0, 0);
    }
}
