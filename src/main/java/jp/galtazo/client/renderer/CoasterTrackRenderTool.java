/*
 * Builds roller-coaster track meshes from splines, adds generated steel supports, and draws the
 * guides shown while building. Each frame, renderAll collects one spline per chain head from
 * client anchors and carts. Each spline is baked into world-space vertex arrays plus support beams
 * and held in a weak cache keyed by that spline; the result is then streamed into a track layer
 * and a support layer before the builder gizmos are drawn. reload loads the per-zone track quads
 * and empties the cache, so baked geometry is rebuilt against the new model. renderShadow reuses
 * the same baked data for one head anchor. Support placement probes the world for ground and
 * collision boxes, so baked supports reflect the blocks present at bake time.
 */
package jp.galtazo.client.renderer;

import collinvht.travelers.server.util.helper.TravelersRenderVertex;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.obj.CoasterAnchorScreen;
import jp.galtazo.client.util.CoasterBuilderVisibility;
import jp.galtazo.client.util.CoasterGizmoGeometry;
import jp.galtazo.compat.client.JSDebugVertex;
import jp.galtazo.server.block.entity.obj.coaster.CoasterAnchorEntity;
import jp.galtazo.server.entity.obj.coaster.CoasterCartEntity;
import jp.galtazo.server.generic.coaster.CoasterSpline;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Renders coaster splines as track geometry with supports, plus the builder guides.
 */
public class CoasterTrackRenderTool {
	private static final ResourceLocation TEXTURE = JSCommon.createId("textures/entity/coaster_track.png");
	private static final ResourceLocation SUPPORT_TEXTURE = JSCommon.createId("textures/entity/coaster_support.png");
	private static final RenderType TYPE = RenderType.m_110452_(TEXTURE);
	private static final RenderType SUPPORT_TYPE = RenderType.m_110452_(SUPPORT_TEXTURE);
	/**
	 * Target length along the spline of one baked segment. bake rounds the segment count up, so
	 * the real segment spacing never exceeds this.
	 */
	private static final double SEGMENT_LENGTH = 1.0D;
	private static final double CULL_DISTANCE = 300.0D;
	/**
	 * Kept squared so culling can compare against squared distances without a square root;
	 * segments and beams farther than 300 blocks from the camera are skipped.
	 */
	private static final double CULL_DISTANCE_SQ = CULL_DISTANCE * CULL_DISTANCE;
	/**
	 * Both support colours are all bits set, which is opaque white, so any tint comes only from
	 * the support texture and lighting.
	 */
	private static final int SUPPORT_STEEL = 0xFFFFFFFF;
	private static final int SUPPORT_JOINT = 0xFFFFFFFF;
	/**
	 * Distance along the spline between support stations; the first station sits at half this
	 * spacing, 3.25 blocks from the start.
	 */
	private static final double SUPPORT_SPACING = 6.5D;
	/** Floats per baked vertex: x, y, z, u, v, nx, ny, nz. */
	private static final int FLOATS_PER_VERTEX = 8;

	/**
	 * Baked results keyed by spline instance; an entry disappears once its spline key is no longer
	 * strongly reachable, and a newly built spline for the same chain is baked again. Only reload
	 * clears it explicitly.
	 */
	private static final Map<CoasterSpline, BakedTrack> CACHE = new WeakHashMap<>();
	/**
	 * Null until the first reload; after it, every zone maps to a non-null list, possibly the
	 * NORMAL list.
	 */
	private static Map<CoasterSpline.NodeZone, List<CoasterTrackModel.Quad>> modelQuads;

	/**
	 * One cylinder from one point to another with its own radius and ARGB colour, drawn as a
	 * capped tube by emitSupports.
	 */
	private record SupportBeam(Vec3 from, Vec3 to, float radius, int color) {
	}

	/**
	 * A straight support member running from its ground foot up to the head point under the track.
	 */
	private record SupportMember(Vec3 foot, Vec3 head) {
		/**
		 * Linear interpolation from foot to head: 0 gives the foot, 1 gives the head, 0.18 a point
		 * near the bottom.
		 */
		private Vec3 at(double amount) {
			return this.foot.m_82549_(this.head.m_82546_(this.foot).m_82490_(amount));
		}
	}

	/**
	 * Wraps the column of a tall station so the next tall station can cross-brace against it.
	 */
	private record SupportFrame(SupportMember column) {
	}

	/**
	 * A baked stretch of track. {@code vertexData} is flat
	 * {@code x, y, z, u, v, nx, ny, nz} per vertex in world space. {@code (x, y, z)}
	 * is the segment's world-space centre, used for distance culling and lighting.
	 */
	private record BakedSegment(float[] vertexData, double x, double y, double z) {
	}

	/**
	 * One fully-baked track: its drawable segments plus its support beams.
	 */
	private record BakedTrack(List<BakedSegment> segments,
							   List<SupportBeam> supports) {
	}

	/**
	 * The NORMAL quads are loaded first because every other zone falls back to them when its own
	 * model loads empty. The new map is published in a single assignment, and the cache is cleared
	 * afterwards so no baked track keeps geometry from the old model. If NORMAL itself is empty,
	 * both render entry points return without drawing.
	 */
	public static void reload(ResourceManager resourceManager) {
		EnumMap<CoasterSpline.NodeZone, List<CoasterTrackModel.Quad>> loaded = new EnumMap<>(CoasterSpline.NodeZone.class);
		List<CoasterTrackModel.Quad> normal = CoasterTrackModel.load(resourceManager, CoasterSpline.NodeZone.NORMAL);
		loaded.put(CoasterSpline.NodeZone.NORMAL, normal);
		for (CoasterSpline.NodeZone zone : CoasterSpline.NodeZone.values()) {
			if (zone == CoasterSpline.NodeZone.NORMAL) {
				continue;
			}
			List<CoasterTrackModel.Quad> specialized = CoasterTrackModel.load(resourceManager, zone);
			// An empty specialised model reuses the NORMAL list, so a zone never maps to an empty
			// list while NORMAL has quads.
			loaded.put(zone, specialized.isEmpty() ? normal : specialized);
		}
		modelQuads = loaded;
		CACHE.clear();
	}

	/**
	 * Order matters here. Splines are gathered, then all are baked, then every track segment goes
	 * into one batch and every support into a second batch. Anchors and builder guides follow, and
	 * each of them sets up its own camera offset.
	 */
	public static void renderAll(PoseStack poseStack) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null) {
			return;
		}
		// Loads models lazily if no reload has happened yet, so the first frame works without a
		// prior resource reload.
		if (modelQuads == null) {
			reload(mc.m_91098_());
		}
		// With no NORMAL geometry the method returns here, which also skips the builder guides
		// drawn at the end.
		if (modelQuads.getOrDefault(CoasterSpline.NodeZone.NORMAL, List.of()).isEmpty()) {
			return;
		}

		Vec3 cam = mc.f_91063_.m_109153_().m_90583_();
		MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
		poseStack.m_85836_();
		// Baked vertices are in world space, so shifting the pose by the negated camera position
		// makes them come out relative to the camera.
		poseStack.m_85837_(-cam.f_82479_, -cam.f_82480_, -cam.f_82481_);
		PoseStack.Pose pose = poseStack.m_85850_();

		// Only the head anchor of each chain draws the chain's spline.
		Map<BlockPos, CoasterSpline> tracks = new LinkedHashMap<>();
		for (CoasterAnchorEntity anchor : CoasterAnchorEntity.getClientAnchors()) {
			// Skips anchors that m_58901_ reports and anchors from a level other than the client's
			// current one.
			if (anchor.m_58901_() || anchor.m_58904_() != mc.f_91073_) {
				continue;
			}
			// Only the chain head draws; an anchor with no head node counts as its own head.
			if (anchor.getHeadNode() != null && !anchor.getHeadNode().equals(anchor.m_58899_())) {
				continue;
			}
			CoasterSpline spline = anchor.getOrBuildSpline();
			if (spline == null) {
				continue;
			}
			// Keying by head position means a chain appears once, even if several anchors report
			// it.
			BlockPos key = anchor.getHeadNode() != null ? anchor.getHeadNode() : anchor.m_58899_();
			tracks.put(key, spline);
		}
		// Carts contribute splines for chains whose head anchor was not collected above;
		// putIfAbsent lets an anchor-provided spline win over a cart's cached one.
		for (Entity entity : mc.f_91073_.m_104735_()) {
			if (!(entity instanceof CoasterCartEntity cart)) {
				continue;
			}
			CoasterSpline spline = cart.getCachedTrackSpline();
			BlockPos key = cart.getTrackHeadPosition();
			if (spline != null && key != null) {
				tracks.putIfAbsent(key, spline);
			}
		}

		// Bake (or fetch cached) tracks before the geometry passes.
		List<BakedTrack> bakedTracks = new ArrayList<>(tracks.size());
		// Everything is baked before any vertices are emitted, so a cache miss never interleaves
		// with an open batch.
		for (CoasterSpline spline : tracks.values()) {
			bakedTracks.add(getOrBake(spline, mc.f_91073_));
		}

		// All track segments share one geometry layer.
		VertexConsumer trackVertices = buffer.m_6299_(TYPE);
		for (BakedTrack baked : bakedTracks) {
			emitBaked(trackVertices, pose, baked, mc.f_91073_, cam);
		}
		// The track batch is finished before the support layer is requested from the same buffer
		// source.
		buffer.m_109912_(TYPE);

		VertexConsumer supportVertices = buffer.m_6299_(SUPPORT_TYPE);
		for (BakedTrack baked : bakedTracks) {
			emitSupports(supportVertices, poseStack, baked.supports(), mc.f_91073_, cam);
		}
		buffer.m_109912_(SUPPORT_TYPE);
		// Restores the pose before the guides, which push their own camera offset.
		poseStack.m_85849_();

		renderAnchors(poseStack, mc, cam);
		renderBuilderGuides(poseStack, mc, cam);
	}

	/**
	 * Left empty; anchors add no geometry in this pass.
	 */
	private static void renderAnchors(PoseStack poseStack, Minecraft mc, Vec3 camera) {
		// Anchors draw nothing extra here.
	}

	/**
	 * On a miss the spline is baked with the current models and level. Supports therefore reflect
	 * the blocks at that moment and are not rebuilt on block changes until the spline instance
	 * changes or reload runs.
	 */
	private static BakedTrack getOrBake(CoasterSpline spline, Level level) {
		BakedTrack baked = CACHE.get(spline);
		if (baked == null) {
			baked = bake(spline, modelQuads, level);
			CACHE.put(spline, baked);
		}
		return baked;
	}

	/**
	 * Renders the chain's track geometry relative to the given head anchor.
	 */
	public static void renderShadow(CoasterAnchorEntity anchor, PoseStack poseStack, MultiBufferSource buffers) {
		// Precedence makes the guard mean: no level, or a head node that is some other anchor.
		// Anchors without a head node still draw.
		Level level = anchor.m_58904_();
		BlockPos head = anchor.getHeadNode();
		if (level == null || head != null && !head.equals(anchor.m_58899_())) {
			return;
		}

		Minecraft mc = Minecraft.m_91087_();
		if (modelQuads == null) {
			reload(mc.m_91098_());
		}
		if (modelQuads.getOrDefault(CoasterSpline.NodeZone.NORMAL, List.of()).isEmpty()) {
			return;
		}
		CoasterSpline spline = anchor.getOrBuildSpline();
		if (spline == null) {
			return;
		}
		BakedTrack baked = getOrBake(spline, level);
		Vec3 camera = mc.f_91063_.m_109153_().m_90583_();
		BlockPos origin = anchor.m_58899_();
		poseStack.m_85836_();
		// Offsetting by the negated anchor block position turns world-space vertices into
		// positions relative to that block. Culling and lighting still use the real camera and
		// segment positions.
		poseStack.m_252880_(-origin.m_123341_(), -origin.m_123342_(), -origin.m_123343_());
		// The batches are not finished here; the caller's buffer source decides when they are
		// drawn.
		emitBaked(buffers.m_6299_(TYPE), poseStack.m_85850_(), baked, level, camera);
		emitSupports(buffers.m_6299_(SUPPORT_TYPE), poseStack, baked.supports(), level, camera);
		poseStack.m_85849_();
	}

	/**
	 * Guides show only while the player holds a linker, holds an anchor in either hand, or has the
	 * anchor editor open. The editor's mode decides whether the solid move or shape gizmo is drawn
	 * and which line gizmo each anchor gets. Solid gizmos use a separate quad batch that is
	 * finished before the line batch is used.
	 */
	private static void renderBuilderGuides(PoseStack poseStack, Minecraft mc, Vec3 camera) {
		if (mc.f_91074_ == null) {
			return;
		}
		ItemStack held = CoasterBuilderVisibility.heldLinker(mc.f_91074_);
		boolean linkerHeld = !held.m_41619_();
		boolean anchorHeld = CoasterBuilderVisibility.isAnchor(mc.f_91074_.m_21205_())
				|| CoasterBuilderVisibility.isAnchor(mc.f_91074_.m_21206_());
		CoasterAnchorScreen editor = mc.f_91080_ instanceof CoasterAnchorScreen screen ? screen : null;
		if (!linkerHeld && !anchorHeld && editor == null) {
			return;
		}
		// The guard on both window sizes avoids division by zero. The raw cursor is rescaled by
		// the ratio of the two sizes, so a numerator size half the denominator maps a cursor at
		// 800 to 400 before hover is refreshed.
		if (editor != null && mc.m_91268_().m_85443_() > 0 && mc.m_91268_().m_85444_() > 0) {
			double mouseX = mc.f_91067_.m_91589_() * mc.m_91268_().m_85445_() / mc.m_91268_().m_85443_();
			double mouseY = mc.f_91067_.m_91594_() * mc.m_91268_().m_85446_() / mc.m_91268_().m_85444_();
			editor.refreshGizmoHover(mouseX, mouseY);
		}

		// The selection comes from the editor when it is open, otherwise from the position stored
		// on the held linker, otherwise it is null.
		BlockPos selected = editor != null
				? editor.getEditedPos()
				: linkerHeld ? JSDataComponents.get(held, JSDataComponents.POSITION) : null;
		MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
		poseStack.m_85836_();
		poseStack.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
		PoseStack.Pose pose = poseStack.m_85850_();

		// The solid gizmo needs an open editor, a selected block that holds an anchor, and one of
		// the four gizmo modes.
		if (editor != null && selected != null
				&& mc.f_91073_.m_7702_(selected) instanceof CoasterAnchorEntity activeAnchor
				&& (editor.isPlacingNode() || editor.isShapePage() || editor.isEditPage() || editor.isMovingNode())) {
			// While a node is being placed, the gizmo centres on the pending placement rather than
			// on the selected anchor.
			Vec3 center = editor.isPlacingNode()
					? editor.getPlacementRidePosition()
					: activeAnchor.ridePosition();
			if (center != null) {
				VertexConsumer quads = buffers.m_6299_(RenderType.m_269166_());
				double scale = CoasterGizmoGeometry.visualScale(center, camera);
				if (editor.isShapePage()) {
					drawShapeGizmoSolid(quads, pose,
							center,
							editor.getPreviewIncomingTangent(),
							editor.getPreviewOutgoingTangent(),
							scale,
							editor);
				} else {
					drawMoveGizmoSolid(quads, pose, center, CoasterGizmoGeometry.moveLength(center, camera), scale, editor, editor.isPlacingNode());
				}
				// The solid quad batch is finished before the line batch below is requested.
				buffers.m_109912_(RenderType.m_269166_());
			}
		}

		VertexConsumer lines = buffers.m_6299_(RenderType.m_110504_());
		if (anchorHeld && mc.f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK) {
			// The preview goes in the block next to the hit face, where a placed anchor would go.
			BlockPos placement = hit.m_82425_().m_121945_(hit.m_82434_());
			Vec3 center = Vec3.m_82512_(placement).m_82520_(0.0D, 0.050000000000000044D, 0.0D);
			// A horizontal direction from the player's yaw, scaled to 4 blocks and used as both
			// tangents, so the preview handle runs straight through the centre.
			Vec3 tangent = Vec3.m_82498_(0.0F, mc.f_91074_.m_146908_()).m_82541_().m_82490_(4.0D);
			drawHandle(poseStack, lines, pose, center, tangent, tangent, CoasterGizmoGeometry.visualScale(center, camera), true);
		}

		if (linkerHeld || editor != null) {
			for (CoasterAnchorEntity anchor : CoasterAnchorEntity.getClientAnchors()) {
				// Only anchors with an authored tangent have handles to show.
				if (anchor.m_58901_() || anchor.m_58904_() != mc.f_91073_ || !anchor.isAuthoredTangent()) {
					continue;
				}
				Vec3 center = anchor.ridePosition();
				// Anchors more than 64 blocks away are skipped; the comparison uses the squared
				// distance, 4096.
				if (center.m_82557_(camera) > 64.0D * 64.0D) {
					continue;
				}
				boolean active = selected != null && selected.equals(anchor.m_58899_());
				// Without a linker, only the anchor being edited gets a gizmo.
				if (!linkerHeld && !active) {
					continue;
				}
				Vec3 outgoing = anchor.authoredTangent();
				Vec3 incoming = anchor.incomingTangent();
				// The edited anchor shows the editor's preview tangents. With a straight
				// placement, the outgoing vector instead points from the anchor to the target ride
				// position.
				if (active && editor != null) {
					BlockPos placement = editor.getPlacementBlockPos();
					if (editor.isPlacingNode() && editor.isStraightPlacement() && placement != null) {
						Vec3 targetRide = Vec3.m_82512_(placement).m_82520_(0.0D, 0.050000000000000044D, 0.0D);
						outgoing = targetRide.m_82546_(center);
					} else {
						outgoing = editor.getPreviewOutgoingTangent();
						incoming = editor.getPreviewIncomingTangent();
					}
				}
				double scale = CoasterGizmoGeometry.visualScale(center, camera);
				// Shape page draws the roll gizmo, edit or move mode draws axis arrows, and
				// otherwise a plain handle is drawn only when a linker is held or a node is being
				// placed. In any other case the anchor draws nothing.
				if (active && editor != null && editor.isShapePage()) {
					drawShapeGizmoLines(poseStack, lines, pose, center,
							incoming, outgoing, editor.getPreviewRollTotal(),
							CoasterGizmoGeometry.rollRadius(center, camera), scale, editor);
				} else if (active && editor != null && (editor.isEditPage() || editor.isMovingNode())) {
					drawMoveGizmoLines(poseStack, lines, pose, center, CoasterGizmoGeometry.moveLength(center, camera), scale, editor, false);
				} else if (linkerHeld || editor != null && editor.isPlacingNode()) {
					drawHandle(poseStack, lines, pose, center, incoming, outgoing, scale, active);
				}
			}
			if (linkerHeld) {
				renderPendingLinkPreview(mc, lines, pose, selected);
			}
			// The placement target gets its own axis gizmo using the PLACE parts, plus a preview
			// path from the selected anchor.
			if (editor != null && editor.isPlacingNode()) {
				Vec3 placementCenter = editor.getPlacementRidePosition();
				if (placementCenter != null) {
					double placementScale = CoasterGizmoGeometry.visualScale(placementCenter, camera);
					drawMoveGizmoLines(poseStack, lines, pose, placementCenter, CoasterGizmoGeometry.moveLength(placementCenter, camera), placementScale, editor, true);
				}
				renderAddNodePreview(mc, poseStack, lines, pose, selected, editor.getPlacementBlockPos(), editor.isStraightPlacement());
			}
			// Clearance warnings are hidden while a gizmo is being dragged.
			if (editor != null && editor.isEditPage() && !editor.isDraggingGizmo()
					&& selected != null && mc.f_91073_.m_7702_(selected) instanceof CoasterAnchorEntity selectedAnchor) {
				CoasterSpline selectedSpline = selectedAnchor.getOrBuildSpline();
				if (selectedSpline != null) {
					renderClearanceWarnings(mc.f_91073_, poseStack, lines, selectedSpline);
				}
			}
		}

		// Line vertices were already transformed when emitted, so the pose can be restored before
		// the batch is finished.
		poseStack.m_85849_();
		buffers.m_109912_(RenderType.m_110504_());
	}

	/**
	 * Each arrow reaches one third of its tangent from the centre; the incoming arrow points
	 * backwards, so an incoming tangent of (3, 0, 0) ends one block behind the centre. The active
	 * handle's outgoing arrow is brighter green and its box larger.
	 */
	private static void drawHandle(PoseStack poseStack, VertexConsumer lines, PoseStack.Pose pose,
								   Vec3 center, Vec3 incoming, Vec3 outgoing, double scale, boolean active) {
		Vec3 back = center.m_82546_(incoming.m_82490_(1.0D / 3.0D));
		Vec3 front = center.m_82549_(outgoing.m_82490_(1.0D / 3.0D));
		drawWireArrow(lines, pose, CoasterGizmoGeometry.arrow(center, back, scale), 0.28f, 0.52f, 1.00f, 0.9f);
		drawWireArrow(lines, pose, CoasterGizmoGeometry.arrow(center, front, scale), 0.25f, active ? 1.00f : 0.82f, 0.32f, 0.9f);
		// With scale 1, the box half-size is 0.5 when active and 0.38 otherwise.
		double halfSize = scale * (active ? 0.5D : 0.38D);
		LevelRenderer.m_109646_(poseStack, lines, new AABB(center, center).m_82400_(halfSize), 1.0f, 0.82f, 0.22f, 1.0f);
	}

	/**
	 * Draws solid arrows along +X, +Y and +Z of the given length plus a centre cube. The placement
	 * flag picks the PLACE parts, so hover highlighting matches the handles the editor reports for
	 * placement rather than for moving.
	 */
	private static void drawMoveGizmoSolid(VertexConsumer quads, PoseStack.Pose pose,
										   Vec3 center, double length, double scale,
										   CoasterAnchorScreen editor, boolean placement) {
		CoasterAnchorScreen.GizmoPart xPart = placement ? CoasterAnchorScreen.GizmoPart.PLACE_X : CoasterAnchorScreen.GizmoPart.MOVE_X;
		CoasterAnchorScreen.GizmoPart yPart = placement ? CoasterAnchorScreen.GizmoPart.PLACE_Y : CoasterAnchorScreen.GizmoPart.MOVE_Y;
		CoasterAnchorScreen.GizmoPart zPart = placement ? CoasterAnchorScreen.GizmoPart.PLACE_Z : CoasterAnchorScreen.GizmoPart.MOVE_Z;
		CoasterAnchorScreen.GizmoPart centerPart = placement ? CoasterAnchorScreen.GizmoPart.PLACE_NODE : CoasterAnchorScreen.GizmoPart.NODE;
		drawSolidArrow(quads, pose, CoasterGizmoGeometry.arrow(center, center.m_82520_(length, 0.0D, 0.0D), scale),
				0.90f, 0.20f, 0.20f, editor.isGizmoHot(xPart));
		drawSolidArrow(quads, pose, CoasterGizmoGeometry.arrow(center, center.m_82520_(0.0D, length, 0.0D), scale),
				0.24f, 0.88f, 0.32f, editor.isGizmoHot(yPart));
		drawSolidArrow(quads, pose, CoasterGizmoGeometry.arrow(center, center.m_82520_(0.0D, 0.0D, length), scale),
				0.24f, 0.48f, 1.00f, editor.isGizmoHot(zPart));
		drawSolidBox(quads, pose, center, scale * 0.42D, 1.0f, 0.80f, 0.16f, editor.isGizmoHot(centerPart));
	}

	/**
	 * Outline counterpart of the solid move gizmo. Arrows are dimmed to 38% of their colour unless
	 * hot, when they turn white; the centre box grows from 0.42 to 0.5 of scale and turns white
	 * when hot.
	 */
	private static void drawMoveGizmoLines(PoseStack poseStack, VertexConsumer lines, PoseStack.Pose pose,
										   Vec3 center, double length, double scale,
										   CoasterAnchorScreen editor, boolean placement) {
		CoasterAnchorScreen.GizmoPart xPart = placement ? CoasterAnchorScreen.GizmoPart.PLACE_X : CoasterAnchorScreen.GizmoPart.MOVE_X;
		CoasterAnchorScreen.GizmoPart yPart = placement ? CoasterAnchorScreen.GizmoPart.PLACE_Y : CoasterAnchorScreen.GizmoPart.MOVE_Y;
		CoasterAnchorScreen.GizmoPart zPart = placement ? CoasterAnchorScreen.GizmoPart.PLACE_Z : CoasterAnchorScreen.GizmoPart.MOVE_Z;
		CoasterAnchorScreen.GizmoPart centerPart = placement ? CoasterAnchorScreen.GizmoPart.PLACE_NODE : CoasterAnchorScreen.GizmoPart.NODE;
		drawGizmoArrowOutline(lines, pose, CoasterGizmoGeometry.arrow(center, center.m_82520_(length, 0.0D, 0.0D), scale),
				0.90f, 0.20f, 0.20f, editor.isGizmoHot(xPart));
		drawGizmoArrowOutline(lines, pose, CoasterGizmoGeometry.arrow(center, center.m_82520_(0.0D, length, 0.0D), scale),
				0.24f, 0.88f, 0.32f, editor.isGizmoHot(yPart));
		drawGizmoArrowOutline(lines, pose, CoasterGizmoGeometry.arrow(center, center.m_82520_(0.0D, 0.0D, length), scale),
				0.24f, 0.48f, 1.00f, editor.isGizmoHot(zPart));
		boolean hot = editor.isGizmoHot(centerPart);
		LevelRenderer.m_109646_(poseStack, lines, new AABB(center, center).m_82400_(scale * (hot ? 0.5D : 0.42D)),
				hot ? 1.0f : 0.45f, hot ? 1.0f : 0.32f, hot ? 1.0f : 0.06f, 1.0f);
	}

	/**
	 * Incoming and outgoing arrows reach one third of each tangent, matching drawHandle. The
	 * centre cube is never highlighted.
	 */
	private static void drawShapeGizmoSolid(VertexConsumer quads, PoseStack.Pose pose,
										   Vec3 center, Vec3 incoming, Vec3 outgoing,
										   double scale, CoasterAnchorScreen editor) {
		drawSolidArrow(quads, pose, CoasterGizmoGeometry.arrow(center, center.m_82546_(incoming.m_82490_(1.0D / 3.0D)), scale),
				0.24f, 0.48f, 1.00f, editor.isGizmoHot(CoasterAnchorScreen.GizmoPart.INCOMING));
		drawSolidArrow(quads, pose, CoasterGizmoGeometry.arrow(center, center.m_82549_(outgoing.m_82490_(1.0D / 3.0D)), scale),
				0.24f, 0.88f, 0.32f, editor.isGizmoHot(CoasterAnchorScreen.GizmoPart.OUTGOING));
		drawSolidBox(quads, pose, center, scale * 0.36D, 1.0f, 0.80f, 0.16f, false);
	}

	/**
	 * Adds the roll ring around the outgoing tangent to the outline arrows; only the ROLL part
	 * controls the ring's highlight.
	 */
	private static void drawShapeGizmoLines(PoseStack poseStack, VertexConsumer lines, PoseStack.Pose pose,
										   Vec3 center, Vec3 incoming, Vec3 outgoing, float rollDegrees,
										   double ringRadius, double scale, CoasterAnchorScreen editor) {
		drawGizmoArrowOutline(lines, pose, CoasterGizmoGeometry.arrow(center, center.m_82546_(incoming.m_82490_(1.0D / 3.0D)), scale),
				0.24f, 0.48f, 1.00f, editor.isGizmoHot(CoasterAnchorScreen.GizmoPart.INCOMING));
		drawGizmoArrowOutline(lines, pose, CoasterGizmoGeometry.arrow(center, center.m_82549_(outgoing.m_82490_(1.0D / 3.0D)), scale),
				0.24f, 0.88f, 0.32f, editor.isGizmoHot(CoasterAnchorScreen.GizmoPart.OUTGOING));
		LevelRenderer.m_109646_(poseStack, lines, new AABB(center, center).m_82400_(scale * 0.36D), 0.45f, 0.32f, 0.06f, 1.0f);
		drawRollRing(lines, pose, center, outgoing, rollDegrees, ringRadius, scale, editor.isGizmoHot(CoasterAnchorScreen.GizmoPart.ROLL));
	}

	/**
	 * A hot ring gets a second white ring 0.10 of scale further out. The direction marker is an
	 * arrow from ring point 44 to ring point 48, so the ring from rollRing must have at least 49
	 * points.
	 */
	private static void drawRollRing(VertexConsumer lines, PoseStack.Pose pose, Vec3 center, Vec3 tangent,
									 float rollDegrees, double radius, double scale, boolean hot) {
		if (hot) {
			Vec3[] outer = CoasterGizmoGeometry.rollRing(center, tangent, rollDegrees, radius + scale * 0.10D);
			drawPolyline(lines, pose, outer, 1.0f, 1.0f, 1.0f, 0.95f);
		}
		Vec3[] ring = CoasterGizmoGeometry.rollRing(center, tangent, rollDegrees, radius);
		drawPolyline(lines, pose, ring, 1.0f, hot ? 0.72f : 0.48f, 0.12f, 1.0f);
		int markerStart = 44;
		CoasterGizmoGeometry.Arrow marker = CoasterGizmoGeometry.arrow(
				ring[markerStart], ring[markerStart + 4], scale * 0.62D);
		drawGizmoArrowOutline(lines, pose, marker, 1.0f, hot ? 0.72f : 0.48f, 0.12f, hot);
	}

	/**
	 * A hot arrow mixes each channel halfway to white, so 0.90 becomes 0.95. Each ring index
	 * yields a shaft side quad and a cone face whose last two corners are both the tip, giving a
	 * triangle. Shade rises with the index to tell faces apart. The end caps use ring points 0 to
	 * 3 only, so rings need at least four points; an empty cone ring draws nothing.
	 */
	private static void drawSolidArrow(VertexConsumer quads, PoseStack.Pose pose,
									   CoasterGizmoGeometry.Arrow arrow, float r, float g, float b, boolean hot) {
		if (arrow.coneRing().length == 0) {
			return;
		}
		float mix = hot ? 0.50f : 0.0f;
		float cr = r + (1.0f - r) * mix;
		float cg = g + (1.0f - g) * mix;
		float cb = b + (1.0f - b) * mix;
		for (int i = 0; i < arrow.coneRing().length; i++) {
			int next = (i + 1) % arrow.coneRing().length;
			float shaftShade = 0.68f + i * 0.07f;
			float headShade = 0.78f + i * 0.055f;
			putQuad(quads, pose, arrow.shaftStartRing()[i], arrow.shaftStartRing()[next],
					arrow.shaftEndRing()[next], arrow.shaftEndRing()[i],
					cr * shaftShade, cg * shaftShade, cb * shaftShade, 1.0f);
			putQuad(quads, pose, arrow.coneRing()[i], arrow.coneRing()[next], arrow.tip(), arrow.tip(),
					cr * headShade, cg * headShade, cb * headShade, 1.0f);
		}
		putQuad(quads, pose, arrow.shaftStartRing()[0], arrow.shaftStartRing()[1],
				arrow.shaftStartRing()[2], arrow.shaftStartRing()[3],
				cr * 0.62f, cg * 0.62f, cb * 0.62f, 1.0f);
		putQuad(quads, pose, arrow.coneRing()[0], arrow.coneRing()[1],
				arrow.coneRing()[2], arrow.coneRing()[3],
				cr * 0.70f, cg * 0.70f, cb * 0.70f, 1.0f);
	}

	/**
	 * Emits the six faces of an axis-aligned cube with a different shade per face: top at full
	 * colour, bottom darkest at 0.62. Hot mixes toward white as in drawSolidArrow.
	 */
	private static void drawSolidBox(VertexConsumer quads, PoseStack.Pose pose,
									 Vec3 center, double halfSize, float r, float g, float b, boolean hot) {
		float mix = hot ? 0.50f : 0.0f;
		float cr = r + (1.0f - r) * mix;
		float cg = g + (1.0f - g) * mix;
		float cb = b + (1.0f - b) * mix;
		double x0 = center.f_82479_ - halfSize;
		double x1 = center.f_82479_ + halfSize;
		double y0 = center.f_82480_ - halfSize;
		double y1 = center.f_82480_ + halfSize;
		double z0 = center.f_82481_ - halfSize;
		double z1 = center.f_82481_ + halfSize;
		putQuad(quads, pose, new Vec3(x0, y0, z0), new Vec3(x1, y0, z0), new Vec3(x1, y1, z0), new Vec3(x0, y1, z0), cr * 0.72f, cg * 0.72f, cb * 0.72f, 1.0f);
		putQuad(quads, pose, new Vec3(x1, y0, z1), new Vec3(x0, y0, z1), new Vec3(x0, y1, z1), new Vec3(x1, y1, z1), cr * 0.90f, cg * 0.90f, cb * 0.90f, 1.0f);
		putQuad(quads, pose, new Vec3(x0, y0, z1), new Vec3(x0, y0, z0), new Vec3(x0, y1, z0), new Vec3(x0, y1, z1), cr * 0.78f, cg * 0.78f, cb * 0.78f, 1.0f);
		putQuad(quads, pose, new Vec3(x1, y0, z0), new Vec3(x1, y0, z1), new Vec3(x1, y1, z1), new Vec3(x1, y1, z0), cr * 0.86f, cg * 0.86f, cb * 0.86f, 1.0f);
		putQuad(quads, pose, new Vec3(x0, y1, z0), new Vec3(x1, y1, z0), new Vec3(x1, y1, z1), new Vec3(x0, y1, z1), cr, cg, cb, 1.0f);
		putQuad(quads, pose, new Vec3(x0, y0, z1), new Vec3(x1, y0, z1), new Vec3(x1, y0, z0), new Vec3(x0, y0, z0), cr * 0.62f, cg * 0.62f, cb * 0.62f, 1.0f);
	}

	/**
	 * Emits four colour-only vertices in the given order; winding and the quad batch layout depend
	 * on that order.
	 */
	private static void putQuad(VertexConsumer quads, PoseStack.Pose pose,
								Vec3 a, Vec3 b, Vec3 c, Vec3 d, float r, float g, float blue, float alpha) {
		putColor(quads, pose, a, r, g, blue, alpha);
		putColor(quads, pose, b, r, g, blue, alpha);
		putColor(quads, pose, c, r, g, blue, alpha);
		putColor(quads, pose, d, r, g, blue, alpha);
	}

	private static void putColor(VertexConsumer quads, PoseStack.Pose pose,
								 Vec3 point, float r, float g, float b, float a) {
		JSDebugVertex.putColor(quads, pose, (float) point.f_82479_, (float) point.f_82480_, (float) point.f_82481_,
				r, g, b, a);
	}

	/**
	 * Outline colour is 38% of the base colour, or pure white when hot.
	 */
	private static void drawGizmoArrowOutline(VertexConsumer lines, PoseStack.Pose pose, CoasterGizmoGeometry.Arrow arrow,
											  float r, float g, float b, boolean hot) {
		drawWireArrow(lines, pose, arrow,
				hot ? 1.0f : r * 0.38f,
				hot ? 1.0f : g * 0.38f,
				hot ? 1.0f : b * 0.38f,
				1.0f);
	}

	/**
	 * For each ring index it draws the shaft's length edge, both shaft ring edges, the cone ring
	 * edge and a spoke to the tip; the modulo closes each ring back to index 0.
	 */
	private static void drawWireArrow(VertexConsumer lines, PoseStack.Pose pose,
									  CoasterGizmoGeometry.Arrow arrow, float r, float g, float b, float a) {
		if (arrow.coneRing().length == 0) {
			return;
		}
		for (int i = 0; i < arrow.coneRing().length; i++) {
			int next = (i + 1) % arrow.coneRing().length;
			putLine(lines, pose, arrow.shaftStartRing()[i], arrow.shaftEndRing()[i], r, g, b, a);
			putLine(lines, pose, arrow.shaftStartRing()[i], arrow.shaftStartRing()[next], r, g, b, a);
			putLine(lines, pose, arrow.shaftEndRing()[i], arrow.shaftEndRing()[next], r, g, b, a);
			putLine(lines, pose, arrow.coneRing()[i], arrow.coneRing()[next], r, g, b, a);
			putLine(lines, pose, arrow.coneRing()[i], arrow.tip(), r, g, b, a);
		}
	}

	/**
	 * Open polyline: the last point is not joined back to the first, and fewer than two points
	 * draw nothing.
	 */
	private static void drawPolyline(VertexConsumer lines, PoseStack.Pose pose, Vec3[] points,
									 float r, float g, float b, float a) {
		for (int i = 1; i < points.length; i++) {
			putLine(lines, pose, points[i - 1], points[i], r, g, b, a);
		}
	}

	/**
	 * Previews the link from the selected anchor to the anchor under the crosshair. Both must have
	 * authored tangents and be different blocks. The curve is sampled at t = 1/32 through 1 and
	 * joined starting from the source ride position.
	 */
	private static void renderPendingLinkPreview(Minecraft mc, VertexConsumer lines, PoseStack.Pose pose, BlockPos selected) {
		if (selected == null || !(mc.f_91073_.m_7702_(selected) instanceof CoasterAnchorEntity from) || !from.isAuthoredTangent()) {
			return;
		}
		if (!(mc.f_91077_ instanceof BlockHitResult hit) || hit.m_6662_() != HitResult.Type.BLOCK) {
			return;
		}
		BlockPos targetPos = hit.m_82425_();
		if (targetPos.equals(selected) || !(mc.f_91073_.m_7702_(targetPos) instanceof CoasterAnchorEntity to) || !to.isAuthoredTangent()) {
			return;
		}
		Vec3 previous = from.ridePosition();
		for (int i = 1; i <= 32; i++) {
			double t = i / 32.0D;
			Vec3 next = CoasterSpline.previewPosition(from.ridePosition(), from.authoredTangent(), to.ridePosition(), to.incomingTangent(), t);
			putLine(lines, pose, previous, next, 1.0f, 0.72f, 0.15f, 1.0f);
			previous = next;
		}
	}

	/**
	 * Only shown for an anchor with no next node yet. A straight placement interpolates linearly
	 * to the target, and a curved one reuses the source's outgoing tangent at both ends. The
	 * target box is green when m_247087_ holds for its block state and red otherwise, and is drawn
	 * 0.01 outside the block.
	 */
	private static void renderAddNodePreview(Minecraft mc, PoseStack poseStack, VertexConsumer lines, PoseStack.Pose pose,
										 BlockPos selected, BlockPos targetBlock, boolean straight) {
		if (selected == null || !(mc.f_91073_.m_7702_(selected) instanceof CoasterAnchorEntity from)
				|| targetBlock == null || from.getNextNode() != null || !from.isAuthoredTangent()) {
			return;
		}
		Vec3 target = Vec3.m_82512_(targetBlock).m_82520_(0.0D, 0.050000000000000044D, 0.0D);
		Vec3 previous = from.ridePosition();
		for (int i = 1; i <= 32; i++) {
			Vec3 next = straight
					? from.ridePosition().m_165921_(target, i / 32.0D)
					: CoasterSpline.previewPosition(from.ridePosition(), from.authoredTangent(), target, from.authoredTangent(), i / 32.0D);
			putLine(lines, pose, previous, next, 0.30f, 1.00f, 0.35f, 1.0f);
			previous = next;
		}
		boolean clear = mc.f_91073_.m_8055_(targetBlock).m_247087_();
		LevelRenderer.m_109646_(poseStack, lines, new AABB(targetBlock).m_82406_(0.01D),
				clear ? 0.20f : 1.0f, clear ? 1.0f : 0.20f, 0.20f, 1.0f);
	}

	/**
	 * Each call emits two line vertices, both with a fixed up normal of (0, 1, 0).
	 */
	private static void putLine(VertexConsumer lines, PoseStack.Pose pose, Vec3 from, Vec3 to,
								float r, float g, float b, float a) {
		JSDebugVertex.putLine(lines, pose,
				(float) from.f_82479_, (float) from.f_82480_, (float) from.f_82481_,
				r, g, b, a,
				0.0f, 1.0f, 0.0f);
		JSDebugVertex.putLine(lines, pose,
				(float) to.f_82479_, (float) to.f_82480_, (float) to.f_82481_,
				r, g, b, a,
				0.0f, 1.0f, 0.0f);
	}

	/**
	 * The sample step is at least 0.8 blocks, otherwise length / 256. A 100-block track uses 0.8
	 * and a 400-block track 1.5625. At most 96 warning boxes are drawn. Each envelope is 1.44
	 * blocks wide and runs from 0.45 below the sample to 1.65 above it.
	 */
	private static void renderClearanceWarnings(Level level, PoseStack poseStack, VertexConsumer lines, CoasterSpline spline) {
		double warningStep = Math.max(0.8D, spline.getTotalLength() / 256.0D);
		List<CoasterSpline.Sample> samples = spline.sampleSequence(warningStep);
		int rendered = 0;
		for (int i = 0; i < samples.size() && rendered < 96; i++) {
			Vec3 point = samples.get(i).position();
			AABB envelope = new AABB(
					point.f_82479_ - 0.72D,
					point.f_82480_ - 0.45D,
					point.f_82481_ - 0.72D,
					point.f_82479_ + 0.72D,
					point.f_82480_ + 1.65D,
					point.f_82481_ + 0.72D);
			boolean blocked = false;
			for (BlockPos block : BlockPos.m_121940_(BlockPos.m_274561_(envelope.f_82288_, envelope.f_82289_, envelope.f_82290_),
					BlockPos.m_274561_(envelope.f_82291_, envelope.f_82292_, envelope.f_82293_))) {
				// Anchor blocks are ignored so the track's own anchors never flag clearance.
				if (level.m_7702_(block) instanceof CoasterAnchorEntity) {
					continue;
				}
				for (AABB local : level.m_8055_(block).m_60812_(level, block).m_83299_()) {
					// Shape boxes are block-local, so they are moved to the block position before
					// testing against the world-space envelope.
					if (local.m_82338_(block).m_82381_(envelope)) {
						blocked = true;
						break;
					}
				}
				if (blocked) {
					break;
				}
			}
			if (!blocked) {
				// Flag samples that pass too close to an earlier, non-adjacent part of the track.
				for (int j = 0; j < i - 8; j++) {
					if (point.m_82557_(samples.get(j).position()) < 2.7224999999999997D) {
						blocked = true;
						break;
					}
				}
			}
			if (blocked) {
				LevelRenderer.m_109646_(poseStack, lines, envelope, 1.0f, 0.12f, 0.08f, 0.8f);
				rendered++;
			}
		}
	}

	/**
	 * Splits the spline into equal segments no longer than SEGMENT_LENGTH. A 10.4-block spline
	 * gives ceil(10.4) = 11 segments of about 0.945 blocks. A zero-length spline still gives one
	 * segment with zero spacing. Each segment picks its zone model from the sample at its
	 * midpoint, falling back to NORMAL.
	 */
	private static BakedTrack bake(CoasterSpline spline,
			Map<CoasterSpline.NodeZone, List<CoasterTrackModel.Quad>> zoneModels, Level level) {
		double length = spline.getTotalLength();
		int count = Math.max(1, (int) Math.ceil(length / SEGMENT_LENGTH));
		double spacing = length / count;
		List<BakedSegment> segments = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			double d = (i + 0.5) * spacing;
			CoasterSpline.Sample centerSample = spline.sample(d);
			CoasterSpline.Frame centerFrame = centerSample.frame();
			List<CoasterTrackModel.Quad> quads = zoneModels.getOrDefault(
					centerSample.zone(), zoneModels.getOrDefault(CoasterSpline.NodeZone.NORMAL, List.of()));
			// Four vertices per quad, eight floats per vertex.
			float[] vertexData = new float[quads.size() * 4 * FLOATS_PER_VERTEX];
			int f = 0;
			for (CoasterTrackModel.Quad q : quads) {
				// One normal per quad, taken from the segment's centre frame, is shared by all
				// four vertices even though their positions are sampled individually.
				Vec3 n = toWorldDir(q.normal(), centerFrame.right(), centerFrame.up(), centerSample.tangent());
				f = bakeVertex(vertexData, f, spline, d, spacing, q.p1(), q.u1(), q.v1(), n);
				f = bakeVertex(vertexData, f, spline, d, spacing, q.p2(), q.u2(), q.v2(), n);
				f = bakeVertex(vertexData, f, spline, d, spacing, q.p3(), q.u3(), q.v3(), n);
				f = bakeVertex(vertexData, f, spline, d, spacing, q.p4(), q.u4(), q.v4(), n);
			}
			// The segment centre is kept for distance culling and for the light lookup in
			// emitBaked.
			segments.add(new BakedSegment(vertexData, centerSample.position().f_82479_, centerSample.position().f_82480_, centerSample.position().f_82481_));
		}
		return new BakedTrack(segments, buildSupports(spline, level));
	}

	/**
	 * Places stations every 6.5 blocks, starting 3.25 in. Each station has a mount 0.24 below the
	 * track along the frame's up vector and a head 0.68 further down. Stations with no ground
	 * within range or less than 1.25 blocks of clearance are skipped. Below 4.5 blocks a single
	 * vertical column is used. Taller stations get an offset column and brace, and consecutive
	 * complete tall stations are cross-braced.
	 */
	private static List<SupportBeam> buildSupports(CoasterSpline spline, Level level) {
		List<SupportBeam> beams = new ArrayList<>();
		SupportFrame previousLargeFrame = null;
		double length = spline.getTotalLength();
		for (double distance = SUPPORT_SPACING * 0.5D; distance < length; distance += SUPPORT_SPACING) {
			CoasterSpline.Sample sample = spline.sample(distance);
			Vec3 mount = sample.position().m_82546_(sample.frame().up().m_82490_(0.24D));
			Vec3 head = mount.m_82546_(sample.frame().up().m_82490_(0.68D));
			double ground = groundY(level, head);
			if (Double.isNaN(ground) || head.f_82480_ - ground < 1.25D) {
				// Any station that is not a complete tall frame resets the chain, so bracing only
				// joins adjacent tall stations.
				previousLargeFrame = null;
				continue;
			}
			double height = head.f_82480_ - ground;
			if (height < 4.5D) {
				SupportMember column = addSupportMember(beams, level, head, Vec3.f_82478_, 0.15f);
				if (column != null) {
					addSupportConnector(beams, mount, head);
				}
				previousLargeFrame = null;
				continue;
			}
			Vec3 lateral = horizontalSupportAxis(sample);
			if (lateral.m_82556_() < 1.0e-6D) {
				previousLargeFrame = null;
				continue;
			}
			// Spread is 22% of the height clamped to 1.2..3.2; at height 10 it is 2.2, putting the
			// column 1.21 to one side and the brace 2.2 to the other.
			double spread = Mth.m_14008_(height * 0.22D, 1.2D, 3.2D);
			// Tall supports get a column on one side and a thinner brace on the other.
			SupportMember column = addSupportMember(beams, level, head, lateral.m_82490_(spread * 0.55D), 0.16f);
			SupportMember brace = addSupportMember(beams, level, head, lateral.m_82490_(-spread), 0.11f);
			// The connector to the track is added when at least one member was placed.
			if (column != null || brace != null) {
				addSupportConnector(beams, mount, head);
			}
			if (column == null || brace == null) {
				previousLargeFrame = null;
				continue;
			}
			SupportFrame currentFrame = new SupportFrame(column);
			if (previousLargeFrame != null) {
				connectSupportFrames(beams, level, previousLargeFrame, currentFrame);
			}
			previousLargeFrame = currentFrame;
		}
		return beams;
	}

	/**
	 * Uses the sample's base right vector flattened to the XZ plane. If that is near zero it uses
	 * the tangent turned 90 degrees in XZ as (z, -x). If both are degenerate it returns the zero
	 * vector, which the caller treats as no usable axis.
	 */
	private static Vec3 horizontalSupportAxis(CoasterSpline.Sample sample) {
		Vec3 axis = new Vec3(sample.baseRight().f_82479_, 0.0D, sample.baseRight().f_82481_);
		if (axis.m_82556_() < 1.0e-6D) {
			axis = new Vec3(sample.tangent().f_82481_, 0.0D, -sample.tangent().f_82479_);
		}
		return axis.m_82556_() < 1.0e-6D
				? Vec3.f_82478_
				: axis.m_82541_();
	}

	/**
	 * The foot sits 0.04 above the ground found under the offset probe. Members shorter than 0.4
	 * or with a blocked path add nothing and return null. Otherwise it adds the member, a
	 * 0.18-long foot stub at 1.4 times the radius, and for members longer than 7 a collar at 52%
	 * of the length.
	 */
	private static SupportMember addSupportMember(List<SupportBeam> beams, Level level, Vec3 head, Vec3 horizontalOffset, float radius) {
		Vec3 probe = head.m_82549_(horizontalOffset);
		double ground = groundY(level, probe);
		if (Double.isNaN(ground)) {
			return null;
		}
		Vec3 foot = new Vec3(probe.f_82479_, ground + 0.04D, probe.f_82481_);
		Vec3 member = head.m_82546_(foot);
		double length = member.m_82553_();
		if (length < 0.4D || !isSupportPathClear(level, foot, head, radius)) {
			return null;
		}
		Vec3 direction = member.m_82490_(1.0D / length);
		beams.add(new SupportBeam(foot, head, radius, SUPPORT_STEEL));
		// Wider stub at the foot of the member.
		beams.add(new SupportBeam(foot, foot.m_82549_(direction.m_82490_(0.18D)), radius * 1.4f, SUPPORT_STEEL));
		if (length > 7.0D) {
			addCollar(beams, foot.m_82549_(direction.m_82490_(length * 0.52D)), direction, radius * 1.22f);
		}
		return new SupportMember(foot, head);
	}

	/**
	 * A thin beam from mount to head plus a collar at the head, oriented toward the mount.
	 */
	private static void addSupportConnector(List<SupportBeam> beams, Vec3 mount, Vec3 head) {
		beams.add(new SupportBeam(mount, head, 0.085f, SUPPORT_STEEL));
		addCollar(beams, head, mount.m_82546_(head), 0.12f);
	}

	/**
	 * Forms an X between two columns with diagonals from 18% up one column to 58% up the other, in
	 * both directions. Heads more than 10.4 apart are not braced.
	 */
	private static void connectSupportFrames(List<SupportBeam> beams, Level level, SupportFrame previous, SupportFrame current) {
		if (previous.column().head().m_82554_(current.column().head()) > 10.4D) {
			return;
		}
		addFrameBrace(beams, level, previous.column().at(0.18D), current.column().at(0.58D));
		addFrameBrace(beams, level, current.column().at(0.18D), previous.column().at(0.58D));
	}

	/**
	 * A brace is only added when its length is between 0.4 and about 11.7 and its path is clear
	 * for a 0.075 radius.
	 */
	private static void addFrameBrace(List<SupportBeam> beams, Level level, Vec3 from, Vec3 to) {
		double length = from.m_82554_(to);
		if (length > 0.4D && length < 11.700000000000001D
				&& isSupportPathClear(level, from, to, 0.075D)) {
			beams.add(new SupportBeam(from, to, 0.075f, SUPPORT_STEEL));
		}
	}

	/**
	 * Samples every 0.15 along the segment, skipping padding at both ends so contact with the
	 * ground or track at the endpoints does not count. Padding is the smaller of 25% of the length
	 * and radius + 0.12. For length 2 and radius 0.16 it checks from 0.28 to 1.72. A zero-length
	 * segment counts as blocked.
	 */
	private static boolean isSupportPathClear(Level level, Vec3 from, Vec3 to, double radius) {
		Vec3 delta = to.m_82546_(from);
		double length = delta.m_82553_();
		if (length < 1.0e-6D) {
			return false;
		}
		Vec3 direction = delta.m_82490_(1.0D / length);
		double padding = Math.min(length * 0.25D, radius + 0.12D);
		for (double distance = padding; distance <= length - padding; distance += 0.15D) {
			Vec3 point = from.m_82549_(direction.m_82490_(distance));
			if (hitsSupportCollision(level, point, radius)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Scans every block in the cube of half-size radius around the point. Each collision box,
	 * placed at its block and grown by the radius, is tested for containing the point.
	 */
	private static boolean hitsSupportCollision(Level level, Vec3 point, double radius) {
		BlockPos min = BlockPos.m_274561_(point.f_82479_ - radius, point.f_82480_ - radius, point.f_82481_ - radius);
		BlockPos max = BlockPos.m_274561_(point.f_82479_ + radius, point.f_82480_ + radius, point.f_82481_ + radius);
		for (BlockPos pos : BlockPos.m_121940_(min, max)) {
			for (AABB localBox : level.m_8055_(pos).m_60812_(level, pos).m_83299_()) {
				if (localBox.m_82338_(pos).m_82400_(radius).m_82390_(point)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Adds a 0.16-long beam centred on the point along the axis; a zero axis adds nothing.
	 */
	private static void addCollar(List<SupportBeam> beams, Vec3 center, Vec3 axis, float radius) {
		if (axis.m_82556_() < 1.0e-6D) {
			return;
		}
		Vec3 half = axis.m_82541_().m_82490_(0.08D);
		beams.add(new SupportBeam(center.m_82546_(half), center.m_82549_(half), radius, SUPPORT_JOINT));
	}

	/**
	 * Starts one block below the block containing the point and scans down at most 64 blocks,
	 * never below the level's minimum height. It returns the top of the first block that m_60783_
	 * accepts for its UP face: from y 70.3 the scan starts at 69, and a match at 65 returns 66.
	 * NaN means no ground was found.
	 */
	private static double groundY(Level level, Vec3 below) {
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(
				Mth.m_14107_(below.f_82479_), Mth.m_14107_(below.f_82480_) - 1, Mth.m_14107_(below.f_82481_));
		int bottom = Math.max(level.m_141937_(), pos.m_123342_() - 64);
		while (pos.m_123342_() >= bottom) {
			if (level.m_8055_(pos).m_60783_(level, pos, Direction.UP)) {
				return pos.m_123342_() + 1.0D;
			}
			pos.m_122173_(Direction.DOWN);
		}
		return Double.NaN;
	}

	/**
	 * Each beam is drawn around its midpoint, rotated so local +Z follows the beam, and spans plus
	 * and minus half its length along that axis. Degenerate and distant beams are skipped, and
	 * light is sampled once at the midpoint.
	 */
	private static void emitSupports(VertexConsumer vc, PoseStack poseStack, List<SupportBeam> beams, Level level, Vec3 camera) {
		for (SupportBeam beam : beams) {
			Vec3 delta = beam.to().m_82546_(beam.from());
			float length = (float) delta.m_82553_();
			Vec3 middle = beam.from().m_82549_(beam.to()).m_82490_(0.5D);
			if (length < 1.0e-4f || middle.m_82557_(camera) > CULL_DISTANCE_SQ) {
				continue;
			}
			poseStack.m_85836_();
			poseStack.m_85837_(middle.f_82479_, middle.f_82480_, middle.f_82481_);
			poseStack.m_252781_(new Quaternionf().rotationTo(0.0f, 0.0f, 1.0f,
					(float) (delta.f_82479_ / length), (float) (delta.f_82480_ / length), (float) (delta.f_82481_ / length)));
			int light = LevelRenderer.m_109541_(level, BlockPos.m_274446_(middle));
			CableRenderTool.emitCappedTube(vc, poseStack.m_85850_(), beam.radius(), -length * 0.5f, length * 0.5f, 0f, length, beam.color(), light);
			poseStack.m_85849_();
		}
	}

	/**
	 * Writes one vertex's eight floats starting at f and returns the next free index, so calls can
	 * be chained.
	 */
	private static int bakeVertex(float[] out, int f, CoasterSpline spline, double centerDistance, double spacing,
								   Vec3 local, float u, float v, Vec3 normal) {
		Vec3 world = transformVertex(spline, centerDistance, spacing, local);
		out[f++] = (float) world.f_82479_;
		out[f++] = (float) world.f_82480_;
		out[f++] = (float) world.f_82481_;
		out[f++] = u;
		out[f++] = v;
		out[f++] = (float) normal.f_82479_;
		out[f++] = (float) normal.f_82480_;
		out[f++] = (float) normal.f_82481_;
		return f;
	}

	/**
	 * Culls whole segments by their centre and samples light once per segment. Each vertex's
	 * position and normal are then transformed by the pose's matrices. The colour -1 has all bits
	 * set, which is opaque white.
	 */
	private static void emitBaked(VertexConsumer vc, PoseStack.Pose pose, BakedTrack baked, Level level, Vec3 cam) {
		Vector4f pos = new Vector4f();
		Vector3f n = new Vector3f();
		for (BakedSegment segment : baked.segments()) {
			double dx = segment.x() - cam.f_82479_;
			double dy = segment.y() - cam.f_82480_;
			double dz = segment.z() - cam.f_82481_;
			if (dx * dx + dy * dy + dz * dz > CULL_DISTANCE_SQ) {
				continue;
			}
			int packedLight = LevelRenderer.m_109541_(level, BlockPos.m_274561_(segment.x(), segment.y(), segment.z()));
			float[] data = segment.vertexData();
			int f = 0;
			int vertices = data.length / FLOATS_PER_VERTEX;
			for (int vtx = 0; vtx < vertices; vtx++) {
				pos.set(data[f], data[f + 1], data[f + 2], 1.0f);
				pose.m_252922_().transform(pos);
				n.set(data[f + 5], data[f + 6], data[f + 7]);
				pose.m_252943_().transform(n);
				TravelersRenderVertex.putFull(vc, pos.x(), pos.y(), pos.z(), -1,
						data[f + 3], data[f + 4], OverlayTexture.f_118083_, packedLight, n.x(), n.y(), n.z());
				f += FLOATS_PER_VERTEX;
			}
		}
	}

	/**
	 * The model's z coordinate is mapped to an offset along the spline scaled by spacing /
	 * SEGMENT_LENGTH, and x and y follow that sample's right and up vectors. With spacing 0.945, z
	 * = 0.5 lands 0.4725 ahead of the centre, so a model running from z -0.5 to 0.5 meets its
	 * neighbouring segments exactly.
	 */
	private static Vec3 transformVertex(CoasterSpline spline, double centerDistance, double spacing, Vec3 local) {
		CoasterSpline.Sample sample = spline.sample(centerDistance + local.f_82481_ * spacing / SEGMENT_LENGTH);
		CoasterSpline.Frame frame = sample.frame();
		return sample.position()
				.m_82549_(frame.right().m_82490_(local.f_82479_))
				.m_82549_(frame.up().m_82490_(local.f_82480_));
	}

	/**
	 * Combines the local components with the frame vectors; the result is not normalised, so it is
	 * only unit length when the input and frame are.
	 */
	private static Vec3 toWorldDir(Vec3 local, Vec3 right, Vec3 up, Vec3 forward) {
		return right.m_82490_(local.f_82479_).m_82549_(up.m_82490_(local.f_82480_)).m_82549_(forward.m_82490_(local.f_82481_));
	}

}
