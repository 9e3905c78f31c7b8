/*
 * Draws optional in-world debug overlays for nearby animals, each turned on by its own flag in
 * JSConstants. renderDebug dispatches to the enabled renderers. Each renderer takes a line buffer
 * from the shared buffer source, offsets geometry by the camera position so it is drawn
 * camera-relative, and ends that render-type batch once its loop is done. drawArrow is the shared
 * helper for the locomotion arrows. Other vision-cone, herd and collision data come from the
 * animals' modules, JSClientAnimator, TravelersTaskDebugRenderer and TravelersCollisionHandler.
 */
package jp.galtazo.client.renderer.debug;

import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.world.TravelersCollisionHandler;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.JSConstants;
import jp.galtazo.client.animation.JSClientAnimator;
import jp.galtazo.compat.client.JSDebugVertex;
import jp.galtazo.server.animal.animals.obj.HerdBehaviorProfile;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class JSDebugRenderer {

    /**
     * Entry point called with the frame's pose stack and camera; the flags are checked
     * independently, so any combination of overlays can draw in the same frame, each flushing its
     * own batch.
     */
    public static void renderDebug(PoseStack poseStackArg, Camera cameraArg) {
        if (JSConstants.debugColliders)
            renderColliders(poseStackArg, cameraArg);
        if (JSConstants.debugVisionCone)
            renderVisionCone(poseStackArg, cameraArg);
        if (JSConstants.debugPackDistance)
            renderPackDistance(poseStackArg, cameraArg);
        if (JSConstants.debugTarget)
            renderTarget(poseStackArg, cameraArg);
        if (JSConstants.debugLocomotion)
            renderLocomotion(poseStackArg, cameraArg);
    }

    private static void renderTarget(PoseStack poseStackArg, Camera cameraArg) {

    }

    private static void renderLocomotion(PoseStack poseStackArg, Camera cameraArg) {

        Minecraft mc = Minecraft.m_91087_();
        // Unlike the other renderers, this one bails out when there is no level or local player
        // instead of dereferencing them.
        if (mc.f_91073_ == null || mc.f_91074_ == null)
            return;

        double range = 64;

        PoseStack poseStack = poseStackArg;
        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110504_());
        Vec3 camera = cameraArg.m_90583_();

        // Only animals whose bounding box falls inside the player's box grown by 64 blocks are
        // considered.
        List<JSAnimalBase> animals = mc.f_91073_.m_45976_(
                JSAnimalBase.class,
                mc.f_91074_.m_20191_().m_82400_(range));

        for (JSAnimalBase animal : animals) {
            // [0] roll, [1] pitch, [2] yaw velocity
            float[] debugValues = JSClientAnimator.LOCOMOTION_DEBUG.get(animal.m_19879_());
            if (debugValues == null)
                continue;

            // Clamped to at least 1, so smaller-than-normal animals still get readable arrows
            // while larger ones get proportionally longer ones.
            float scale = Math.max(1.0f, animal.getRenderScale());
            float roll = debugValues[0];
            float pitch = debugValues[1];
            float yawVel = debugValues[2];

            poseStack.m_85836_();
            poseStack.m_85837_(
                    animal.m_20185_() - camera.f_82479_,
                    animal.m_20186_() + animal.m_20206_() * 0.65 - camera.f_82480_,
                    animal.m_20189_() - camera.f_82481_);

            PoseStack.Pose poseEntry = poseStack.m_85850_();
            float yaw = (float) Math.toRadians(animal.m_146908_());
            float fwdX = -Mth.m_14031_(yaw);
            float fwdZ = Mth.m_14089_(yaw);
            // Right is forward turned a quarter turn in the horizontal plane: (fx, fz) becomes
            // (fz, -fx), whose dot product with forward is zero.
            float rgtX = fwdZ;
            float rgtZ = -fwdX;

            // Tilt values are small, so they are magnified: at scale 1, a roll of 0.02 gives an
            // arrow 0.02 * 50 = 1 block long.
            float TILT = 50.0f * scale;
            float VSCALE = 200.0f * scale;

            // Tiny roll or pitch values are ignored so near-level animals don't draw stubby
            // arrows; a negative value points the arrow left or backward.
            if (Math.abs(roll) > 0.003f) {
                drawArrow(buffer, poseEntry,
                        0, 0, 0,
                        rgtX * roll * TILT, 0, rgtZ * roll * TILT,
                        1f, 0.4f, 0f);
            }

            if (Math.abs(pitch) > 0.003f) {
                drawArrow(buffer, poseEntry,
                        0, 0, 0,
                        fwdX * pitch * TILT, 0, fwdZ * pitch * TILT,
                        0f, 0.9f, 0.9f);
            }

            Vec3 vel = animal.m_20184_();
            // Velocity is magnified by 200 * scale, so a speed of 0.01 per tick on one axis draws
            // a 2-block arrow.
            if (vel.m_165925_() > 0.0001) {
                drawArrow(buffer, poseEntry,
                        0, 0, 0,
                        (float) vel.f_82479_ * VSCALE, (float) vel.f_82480_ * VSCALE, (float) vel.f_82481_ * VSCALE,
                        0.3f, 0.55f, 1.0f);
            }

            if (Math.abs(yawVel) > 0.5f) {
                // Yaw velocity becomes a vertical arrow: 15 gives 15/30 * 4 = 2 blocks up, and
                // anything past ±30 is clamped to ±4 blocks; magnitudes up to 0.5 draw nothing.
                float h = Mth.m_14036_(yawVel / 30.0f, -1.0f, 1.0f) * 4.0f;
                drawArrow(buffer, poseEntry,
                        0, 0, 0,
                        0, h, 0,
                        1f, 1f, 0f);
            }

            poseStack.m_85849_();
        }

        // Ends the line batch so everything queued above is drawn now, after the per-animal
        // translations were applied.
        bufferSource.m_109912_(RenderType.m_110504_());
    }

    private static void drawArrow(VertexConsumer buf, PoseStack.Pose pe,
            float x1, float y1, float z1,
            float x2, float y2, float z2,
            float r, float g, float b) {
        pe.m_252922_();

        // Each putLine call adds one endpoint, so consecutive pairs form segments; this pair is
        // the shaft.
        JSDebugVertex.putLine(buf, pe, x1, y1, z1, r, g, b, 1f, 0, 1, 0);
        JSDebugVertex.putLine(buf, pe, x2, y2, z2, r, g, b, 1f, 0, 1, 0);

        float dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
        float len = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A shaft shorter than 0.01 is still drawn but gets no head, since normalising it would be
        // unstable.
        if (len < 0.01f)
            return;

        float nx = dx / len, ny = dy / len, nz = dz / len;
        // The head is 30% of the shaft but capped at 0.7: a 1-block arrow gets a 0.3 head, a
        // 5-block arrow a 0.7 head.
        float headLen = Math.min(0.7f, len * 0.3f);

        // first perpendicular: built from the smallest component of the direction
        float p1x, p1y, p1z;
        // Zeroing the smallest component and swapping the other two with one sign flip gives a
        // vector whose dot product with the direction is zero. For n = (0, 0, 1) this picks p1 =
        // (0, -1, 0).
        if (Math.abs(nx) <= Math.abs(ny) && Math.abs(nx) <= Math.abs(nz)) {
            p1x = 0;
            p1y = -nz;
            p1z = ny;
        } else if (Math.abs(ny) <= Math.abs(nz)) {
            p1x = nz;
            p1y = 0;
            p1z = -nx;
        } else {
            p1x = -ny;
            p1y = nx;
            p1z = 0;
        }
        float p1len = (float) Math.sqrt(p1x * p1x + p1y * p1y + p1z * p1z);
        if (p1len < 1e-6f)
            return;
        p1x /= p1len;
        p1y /= p1len;
        p1z /= p1len;

        // p2 is the cross product n × p1, so p1 and p2 span the plane across the shaft; for the
        // example above p2 = (1, 0, 0).
        float p2x = ny * p1z - nz * p1y;
        float p2y = nz * p1x - nx * p1z;
        float p2z = nx * p1y - ny * p1x;

        // The barbs fan out from a point one head-length back from the tip, with a spread of 45%
        // of the head length.
        float bx = x2 - nx * headLen, by = y2 - ny * headLen, bz = z2 - nz * headLen;
        float s = headLen * 0.45f;
        // Four barbs at quarter-turn steps land at +p1, +p2, -p1 and -p2 around that base point,
        // each drawn as a segment back to the tip.
        for (int i = 0; i < 4; i++) {
            float angle = (float) (i * Math.PI * 0.5);
            float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
            float px = bx + (p1x * cos + p2x * sin) * s;
            float py = by + (p1y * cos + p2y * sin) * s;
            float pz = bz + (p1z * cos + p2z * sin) * s;
            JSDebugVertex.putLine(buf, pe, x2, y2, z2, r, g, b, 1f, 0, 1, 0);
            JSDebugVertex.putLine(buf, pe, px, py, pz, r, g, b, 1f, 0, 1, 0);
        }
    }

    private static void renderPackDistance(PoseStack poseStackArg, Camera cameraArg) {
        Minecraft mc = Minecraft.m_91087_();

        // Only herd leaders within 150 blocks are collected, and each is drawn only if its goal
        // info in TravelersTaskDebugRenderer also reports it as leader.
        List<JSAnimalBase> animals = mc.f_91073_.m_6443_(
                JSAnimalBase.class,
                mc.f_91074_.m_20191_().m_82400_(150),
                (entity) -> entity.getModules().getHerdModule().isLeader());

        PoseStack poseStack = poseStackArg;
        Vec3 camera = cameraArg.m_90583_();
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer bufferLines = bufferSource.m_6299_(RenderType.m_110504_());

        for (JSAnimalBase animal : animals) {
            TravelersTaskDebugRenderer.EntityGoalInfo info = (TravelersTaskDebugRenderer.EntityGoalInfo) TravelersTaskDebugRenderer.goalSelectors.get(animal.m_19879_());
            if (info != null && info.isLeader()) {

                HerdBehaviorProfile props = animal.getModules().getHerdModule().getProfile();
                double maxDistance = props.getMaxFollowDistance();
                // The outer cube is three times the maximum follow distance: a maximum of 10 gives
                // a 60-block-wide red cube.
                double disbandDistance = props.getMaxFollowDistance() * 3;
                double minDistance = props.getMinFollowDistance();

                Vec3 pos = animal.m_20182_();
                double dx = pos.f_82479_ - camera.f_82479_;
                double dy = pos.f_82480_ - camera.f_82480_;
                double dz = pos.f_82481_ - camera.f_82481_;

                poseStack.m_85836_();
                poseStack.m_85837_(dx, dy, dz);

                // All three cubes are centred on the leader, with half-width equal to the
                // distance: red for disband, yellow for max follow, green for min follow.
                LevelRenderer.m_109646_(
                        poseStack,
                        bufferLines,
                        new AABB(
                                -disbandDistance, -disbandDistance, -disbandDistance,
                                disbandDistance, disbandDistance, disbandDistance),
                        1.0f, 0.0f, 0.0f, 1.0f);

                LevelRenderer.m_109646_(
                        poseStack,
                        bufferLines,
                        new AABB(
                                -maxDistance, -maxDistance, -maxDistance,
                                maxDistance, maxDistance, maxDistance),
                        1.0f, 1.0f, 0.0f, 1.0f);

                LevelRenderer.m_109646_(
                        poseStack,
                        bufferLines,
                        new AABB(
                                -minDistance, -minDistance, -minDistance,
                                minDistance, minDistance, minDistance),
                        0.0f, 1.0f, 0.0f, 1.0f);

                poseStack.m_85849_();
            }
        }

        bufferSource.m_109912_(RenderType.m_110504_());
    }

    private static void renderVisionCone(PoseStack poseStackArg, Camera cameraArg) {

        double range = 150;
        Minecraft mc = Minecraft.m_91087_();
        List<JSAnimalBase> animals = mc.f_91073_.m_45976_(
                JSAnimalBase.class,
                mc.f_91074_.m_20191_().m_82400_(range));

        PoseStack poseStack = poseStackArg;
        Vec3 camera = cameraArg.m_90583_();
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110504_());

        for (JSAnimalBase animal : animals) {
            EntityBaseProperties<? extends JSAnimalBase> profile = animal.getAnimal().getAnimalAttributes()
                    .getEntityBaseProperties();
            double fovDegrees = profile.getFov();

            // Falls back to 60 blocks when the animal lacks the attribute, because querying a
            // missing attribute instance could fail.
            float range_ = 60;
            if (animal.m_21204_().m_22171_(Attributes.f_22277_))
                range_ = (float) animal.m_21051_(Attributes.f_22277_).m_22135_();

            Vec3 eyePos = animal.m_146892_();
            Vec3 forward = animal.m_20154_().m_82541_();

            double dx = eyePos.f_82479_ - camera.f_82479_;
            double dy = eyePos.f_82480_ - camera.f_82480_;
            double dz = eyePos.f_82481_ - camera.f_82481_;

            poseStack.m_85836_();
            poseStack.m_85837_(dx, dy, dz);

            poseStack.m_85850_().m_252922_();
            PoseStack.Pose normal = poseStack.m_85850_();

            Vector3f fwd = new Vector3f((float) forward.f_82479_, (float) forward.f_82480_, (float) forward.f_82481_).normalize();
            Vector3f right = new Vector3f(fwd)
                    .cross(Math.abs(fwd.y) < 0.99f ? new Vector3f(0, 1, 0) : new Vector3f(1, 0, 0)).normalize();
            Vector3f up = new Vector3f(fwd).cross(right).normalize();

            fwd.normalize();
            // Rebuilds right and up into the existing vectors from the normalised forward, giving
            // an orthonormal frame for the ring.
            Vector3f worldUp = Math.abs(fwd.y) < 0.99f ? new Vector3f(0, 1, 0) : new Vector3f(1, 0, 0);
            fwd.cross(worldUp, right);
            right.normalize();
            fwd.cross(right, up);
            up.normalize();

            float halfFovRad = (float) Math.toRadians(fovDegrees / 2);
            int segments = 32;
            float tipX = fwd.x * range_, tipY = fwd.y * range_, tipZ = fwd.z * range_;

            // ring of points at the far end of the cone
            Vector3f[] circlePoints = new Vector3f[segments];
            for (int i = 0; i < segments; i++) {
                double angle = ((double) i / segments) * Math.PI * 2;
                float cosA = (float) Math.cos(angle);
                float sinA = (float) Math.sin(angle);

                // The ring radius is the cone's half-angle spread at its far end: a 90° field of
                // view with range 60 gives tan(45°) * 60 = 60 blocks.
                float radius = (float) (Math.tan(halfFovRad) * range_);
                circlePoints[i] = new Vector3f(
                        tipX + (right.x * cosA * radius) + (up.x * sinA * radius),
                        tipY + (right.y * cosA * radius) + (up.y * sinA * radius),
                        tipZ + (right.z * cosA * radius) + (up.z * sinA * radius));
            }

            // The modulo closes the loop by joining the last ring point back to the first.
            for (int i = 0; i < segments; i++) {
                Vector3f p1 = circlePoints[i];
                Vector3f p2 = circlePoints[(i + 1) % segments];

                JSDebugVertex.putLine(buffer, normal,
                    p1.x, p1.y, p1.z,
                    1f, 1f, 0f, 1f,
                    0f, 1f, 0f);

                JSDebugVertex.putLine(buffer, normal,
                    p2.x, p2.y, p2.z,
                    1f, 1f, 0f, 1f,
                    0f, 1f, 0f);
            }

            // four edges from the eye to the ring
            for (int i = 0; i < 4; i++) {
                // Indices 0, 8, 16 and 24 of the 32-point ring, so the four side edges are a
                // quarter turn apart.
                Vector3f p = circlePoints[(int) ((i / 4.0) * segments)];
                
                JSDebugVertex.putLine(buffer, normal,
                    0f, 0f, 0f,
                    1f, 1f, 0f, 1f,
                    0f, 1f, 0f);

                JSDebugVertex.putLine(buffer, normal,
                    p.x, p.y, p.z,
                    1f, 1f, 0f, 1f,
                    0f, 1f, 0f);
            }

            poseStack.m_85849_();
        }

        bufferSource.m_109912_(RenderType.m_110504_());
    }

    private static void renderColliders(PoseStack poseStackArg, Camera cameraArg) {

        Camera cam = cameraArg;
        Minecraft mc = Minecraft.m_91087_();
        PoseStack pose = poseStackArg;
        double camX = cam.m_90583_().f_82479_;
        double camY = cam.m_90583_().f_82480_;
        double camZ = cam.m_90583_().f_82481_;

        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110504_());

        AABB queryBox = mc.f_91074_.m_20191_().m_82400_(150);
        List<AABB> nearby = new ArrayList<>();

        // Every collision box returned near the player is drawn in blue and kept for the overlap
        // test below.
        for (AABB box : TravelersCollisionHandler.getNearby(mc.f_91073_, queryBox)) {
            nearby.add(box);
            LevelRenderer.m_109646_(pose, consumer, box.m_82386_(-camX, -camY, -camZ), 0.0F, 0.6F, 1.0F, 1.0F);
        }

        List<JSAnimalBase> dinos = mc.f_91073_.m_45976_(JSAnimalBase.class, queryBox);
        for (JSAnimalBase dino : dinos) {
            // Grown by 0.001 so that an animal resting exactly against a box still counts as
            // overlapping it.
            AABB footprint = dino.m_20191_().m_82400_(1e-3D);
            boolean colliding = false;

            for (AABB box : nearby) {
                if (footprint.m_82381_(box)) {
                    colliding = true;
                    break;
                }
            }

            // Only animals that overlap at least one nearby box are outlined, in red; the others
            // draw nothing.
            if (colliding)
                LevelRenderer.m_109646_(pose, consumer, dino.m_20191_().m_82386_(-camX, -camY, -camZ), 1.0F, 0.0F,
                        0.0F, 1.0F);
        }

        buffer.m_109912_(RenderType.m_110504_());
    }

}
