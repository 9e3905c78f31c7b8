// Stand-in for Minecraft: net.minecraft.client.renderer.MultiBufferSource, written from the mod's calls (not Minecraft's code).
// Buffers take the vertices and draw nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private static final VertexConsumer DISCARD = (pose, quad, red, green, blue, alpha, light, overlay) -> {
        };

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return DISCARD;
        }

        public void endBatch() {
        }

        public void endBatch(RenderType renderType) {
        }
    }
}
