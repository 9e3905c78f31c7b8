// Stand-in for Minecraft: net.minecraft.world.level.block.state.properties.RotationSegment, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state.properties;

// A facing in 16 steps of 22.5 degrees; step 0 is yaw 0 (south), growing with the yaw.
public class RotationSegment {
    private static final int SEGMENTS = 16;

    public static int getMaxSegmentIndex() {
        return SEGMENTS - 1;
    }

    public static int convertToSegment(float yRot) {
        return Math.floorMod((int) Math.floor(yRot * SEGMENTS / 360.0F + 0.5F), SEGMENTS);
    }

    public static float convertToDegrees(int segment) {
        return segment * (360.0F / SEGMENTS);
    }
}
