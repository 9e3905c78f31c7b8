// Stand-in for Minecraft: com.mojang.blaze3d.vertex.VertexConsumer, written from the mod's calls (not Minecraft's code). Vertices go nowhere here.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

public interface VertexConsumer {
    void putBulkData(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue, float alpha, int packedLight, int packedOverlay);
}
