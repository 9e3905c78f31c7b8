// Stand-in for Minecraft: net.minecraft.client.renderer.RenderBuffers, written from the mod's calls (not Minecraft's code).
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }
}
