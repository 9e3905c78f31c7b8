/*
 * Draws nothing for coaster anchors, because its render method is empty. Its other methods report
 * a per-anchor flag that depends on the head node, and a fixed value of 512.
 */
package jp.galtazo.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import jp.galtazo.server.block.entity.obj.coaster.CoasterAnchorEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class CoasterAnchorRenderer implements BlockEntityRenderer<CoasterAnchorEntity> {

    public CoasterAnchorRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(
            CoasterAnchorEntity anchor,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffers,
            int packedLight,
            int packedOverlay
    ) {}

    @Override
    public boolean m_5932_(CoasterAnchorEntity anchor) {
        // This is true when the anchor has no head node, or when the head node equals the anchor's
        // own m_58899_ position.
        return anchor.getHeadNode() == null
                || anchor.getHeadNode().equals(anchor.m_58899_());
    }

    public int m_142163_() {
        return 512;
    }
}
