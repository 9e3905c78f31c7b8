/*
 * Draws a straight square cable from a wire block's centre to each point in its connection list,
 * without a model file. render takes one cutout vertex buffer and calls renderCableSegment for
 * each connection. That method rotates the pose so local +Y points along the connection and emits
 * a thin box through addFace, which writes each quad's four vertices with full texture coordinates
 * and the block's light.
 */
package jp.galtazo.client.v2.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import jp.galtazo.server.v2.block.entity.obj.WireBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class WireBlockEntityRenderer implements BlockEntityRenderer<WireBlockEntity> {

	/**
	 * One cable texture is shared by every segment and every face.
	 */
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/block/cable.png");


	/**
	 * The context is unused. The constructor only matches the shape a renderer provider expects.
	 */
	public WireBlockEntityRenderer(BlockEntityRendererProvider.Context ctx) {
	}

	@Override
	public void render(WireBlockEntity wire, float partialTicks, PoseStack poseStack,
					   MultiBufferSource buffer, int packedLight, int packedOverlay) {
		// With no connections, nothing is drawn and no buffer is requested.
		if (wire.getConnectionCenters().isEmpty()) return;

		VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutout(TEXTURE));
		// Connection points are world positions, so the start is this block's world centre; a wire
		// at (8, 64, 0) starts at (8.5, 64.5, 0.5).
		Vec3 start = Vec3.atCenterOf(wire.getBlockPos());

		for (Vec3 end : wire.getConnectionCenters()) {
			// Only the offset is passed on. An end at (10.5, 64.5, 0.5) gives dir (2, 0, 0), which
			// is a cable two blocks long along +X.
			Vec3 dir = end.subtract(start);
			renderCableSegment(poseStack, vertexConsumer, dir, packedLight);
		}
	}

	private void renderCableSegment(PoseStack poseStack, VertexConsumer vertexConsumer,
									Vec3 dir, int packedLight) {
		// This is half the cable width, so the cross-section is 0.1 blocks square.
		float radius = 0.05f;
		float len = (float) dir.length();
		Vec3 norm = dir.normalize();

		// The push here and the pop at the end keep the translate and rotation local to this
		// segment, so later segments start from the unchanged pose.
		poseStack.pushPose();
		// The pose starts at the block's corner; this moves it to the centre so it matches start.
		poseStack.translate(0.5, 0.5, 0.5);

		// 角度を求めて回転
		Vector3f axis = new Vector3f((float) norm.x, (float) norm.y, (float) norm.z);
		// Rotates local +Y onto the cable direction, so the box built along Y from 0 to len ends
		// at the connection point. For dir (2, 0, 0), this turns +Y onto +X.
		Quaternionf rotation = new Quaternionf().rotationTo(new Vector3f(0, 1, 0), axis);
		poseStack.mulPose(rotation);

		// The pose is taken after the rotation, so every vertex position and normal below is
		// transformed by it.
		PoseStack.Pose mat = poseStack.last();

		// ピクセル光レベルから block, sky の値を取得
		int blockLight = packedLight & 0xFFFF;
		int skyLight = packedLight >> 16 & 0xFFFF;

		// 6面のクワッドを addFace で描画
		// 前面 -Z
		addFace(vertexConsumer, mat, -radius, 0, -radius, radius, 0, -radius,
				radius, len, -radius, -radius, len, -radius, blockLight, skyLight, new Vector3f(0, 0, -1));

		// 背面 +Z
		addFace(vertexConsumer, mat, radius, 0, radius, -radius, 0, radius,
				-radius, len, radius, radius, len, radius, blockLight, skyLight, new Vector3f(0, 0, 1));

		// 左側 -X
		addFace(vertexConsumer, mat, -radius, 0, radius, -radius, 0, -radius,
				-radius, len, -radius, -radius, len, radius, blockLight, skyLight, new Vector3f(-1, 0, 0));

		// 右側 +X
		addFace(vertexConsumer, mat, radius, 0, -radius, radius, 0, radius,
				radius, len, radius, radius, len, -radius, blockLight, skyLight, new Vector3f(1, 0, 0));

		// 上面 +Y
		addFace(vertexConsumer, mat, -radius, len, -radius, radius, len, -radius,
				radius, len, radius, -radius, len, radius, blockLight, skyLight, new Vector3f(0, 1, 0));

		// 底面 -Y
		addFace(vertexConsumer, mat, -radius, 0, radius, radius, 0, radius,
				radius, 0, -radius, -radius, 0, -radius, blockLight, skyLight, new Vector3f(0, -1, 0));

		poseStack.popPose();
	}

	/**
	 * BlockLight/SkyLight を使って四角形を1面描画
	 */
	private void addFace(VertexConsumer v, PoseStack.Pose m, float x1, float y1, float z1,
						 float x2, float y2, float z2, float x3, float y3, float z3,
						 float x4, float y4, float z4, int blockLight, int skyLight, Vector3f normal) {

		// 完全白
		int color = 0xFFFFFFFF;

		// Texture corners (0,0), (1,0), (1,1) and (0,1) follow the vertex order, so each face
		// shows the whole texture. The colour is opaque white, which leaves the texture unchanged,
		// and the normal goes through the same pose as the positions.
		v.addVertex(m, x1, y1, z1).setColor(color).setUv(0, 0).setOverlay(OverlayTexture.NO_OVERLAY).setUv2(blockLight, skyLight).setNormal(m, normal.x(), normal.y(), normal.z());
		v.addVertex(m, x2, y2, z2).setColor(color).setUv(1, 0).setOverlay(OverlayTexture.NO_OVERLAY).setUv2(blockLight, skyLight).setNormal(m, normal.x(), normal.y(), normal.z());
		v.addVertex(m, x3, y3, z3).setColor(color).setUv(1, 1).setOverlay(OverlayTexture.NO_OVERLAY).setUv2(blockLight, skyLight).setNormal(m, normal.x(), normal.y(), normal.z());
		v.addVertex(m, x4, y4, z4).setColor(color).setUv(0, 1).setOverlay(OverlayTexture.NO_OVERLAY).setUv2(blockLight, skyLight).setNormal(m, normal.x(), normal.y(), normal.z());
	}
}
