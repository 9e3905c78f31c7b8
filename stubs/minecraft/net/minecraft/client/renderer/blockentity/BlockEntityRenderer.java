// Stand-in for Minecraft: net.minecraft.client.renderer.blockentity.BlockEntityRenderer, written from the mod's calls (not Minecraft's code).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public interface BlockEntityRenderer<T extends BlockEntity> {
    void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay);

    // No culling in the stand-in: every block entity is in view.
    default boolean shouldRender(T blockEntity, Vec3 cameraPos) {
        return true;
    }
}
