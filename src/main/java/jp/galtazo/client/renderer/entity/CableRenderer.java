/*
 * Supplies the client-side renderer for fence cable entities, which leaves them invisible because
 * its render step writes nothing to the vertex buffers.
 */
package jp.galtazo.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import jp.galtazo.server.entity.obj.FenceCable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class CableRenderer extends EntityRenderer<FenceCable> {
	public CableRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	/**
	 * The empty body replaces the base render entirely, so neither cable geometry nor anything the
	 * base implementation would draw is emitted.
	 */
	@Override
	public void render(FenceCable entity, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
	}

	@Override
	public @NotNull ResourceLocation getTextureLocation(@NotNull FenceCable entity) {
		return null;
	}
}
