// Stand-in for Minecraft: net.minecraft.client.renderer.debug.DebugRenderer, written from the mod's calls (not Minecraft's code). Draws nothing.
package net.minecraft.client.renderer.debug;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;

public class DebugRenderer {
    public static void renderFloatingText(PoseStack poseStack, MultiBufferSource bufferSource, String text, double x, double y, double z, int color) {
    }

    public interface SimpleDebugRenderer {
        void render(PoseStack poseStack, MultiBufferSource bufferSource, double camX, double camY, double camZ);
    }
}
