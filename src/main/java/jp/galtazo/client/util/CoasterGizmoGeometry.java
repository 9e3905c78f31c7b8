/*
 * Computes world-space points for coaster editing gizmos: size values, arrow outlines and roll
 * circles. The three size methods scale a center-to-camera measure and clamp it, so gizmo sizes
 * stay within fixed limits. arrow builds a shaft and cone from square cross-sections along the
 * center-to-tip line. rollRing sweeps a circle in the plane of the roll-rotated frame from
 * ringFrame.
 */
package jp.galtazo.client.util;

import net.minecraft.world.phys.Vec3;

public class CoasterGizmoGeometry {
    public static final int ROLL_SEGMENTS = 48;

    public record Arrow(
            Vec3 center,
            Vec3 shaftStart,
            Vec3 coneBase,
            Vec3 tip,
            Vec3[] shaftStartRing,
            Vec3[] shaftEndRing,
            Vec3[] coneRing
    ) {}

    public record RingFrame(Vec3 right, Vec3 up) {}

    public static double moveLength(Vec3 center, Vec3 camera) {
        // A measure of 10 gives 1.6; a measure of 3 gives 0.48, which is raised to the floor of
        // 1.1.
        return clamp(center.m_82554_(camera) * 0.16, 1.1, 3.4);
    }

    public static double visualScale(Vec3 center, Vec3 camera) {
        return clamp(center.m_82554_(camera) * 0.035, 0.16, 0.44);
    }

    public static double rollRadius(Vec3 center, Vec3 camera) {
        // Bounded by moveLength: 3.4 * 0.58 = 1.972 is capped to 1.5, and 1.1 * 0.58 = 0.638 is
        // raised to 0.68.
        return clamp(moveLength(center, camera) * 0.58, 0.68, 1.5);
    }

    public static Arrow arrow(Vec3 center, Vec3 tip, double scale) {
        Vec3 delta = tip.m_82546_(center);
        double length = delta.m_82553_();
        // A near-zero span has no direction, so the arrow collapses onto center with empty rings;
        // renderers must accept zero-length ring arrays.
        if (length < 1.0E-6) {
            Vec3[] empty = new Vec3[0];
            return new Arrow(center, center, center, tip, empty, empty, empty);
        }
        Vec3 direction = delta.m_82490_(1.0 / length);
        // Each size takes the smaller of a scale-based and a length-based value, e.g. scale 0.3
        // and length 2 give gap 0.138, head 0.405, head radius about 0.211 and shaft radius 0.033.
        double centerGap = Math.min(scale * 0.46, length * 0.10);
        double headLength = Math.min(scale * 1.35, length * 0.38);
        double headRadius = headLength * 0.52;
        double shaftRadius = Math.min(scale * 0.11, headRadius * 0.28);

        Vec3 shaftStart = center.m_82549_(direction.m_82490_(centerGap));
        Vec3 coneBase = tip.m_82546_(direction.m_82490_(headLength));
        // The reference axis switches from y to x when direction is nearly vertical, so it is
        // never close to parallel with direction.
        Vec3 reference = Math.abs(direction.f_82480_) < 0.9 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0);
        Vec3 first = direction.m_82537_(reference).m_82541_();
        Vec3 second = direction.m_82537_(first).m_82541_();
        Vec3[] shaftStartRing = new Vec3[4];
        Vec3[] shaftEndRing = new Vec3[4];
        Vec3[] coneRing = new Vec3[4];
        // Four points at 90-degree steps give each ring a square cross-section.
        for (int i = 0; i < 4; ++i) {
            double angle = i * (Math.PI / 2.0);
            Vec3 radial = first.m_82490_(Math.cos(angle)).m_82549_(second.m_82490_(Math.sin(angle)));
            shaftStartRing[i] = shaftStart.m_82549_(radial.m_82490_(shaftRadius));
            shaftEndRing[i] = coneBase.m_82549_(radial.m_82490_(shaftRadius));
            coneRing[i] = coneBase.m_82549_(radial.m_82490_(headRadius));
        }
        return new Arrow(center, shaftStart, coneBase, tip, shaftStartRing, shaftEndRing, coneRing);
    }

    public static RingFrame ringFrame(Vec3 tangent, float rollDegrees) {
        Vec3 forward = tangent.m_82556_() < 1.0E-8 ? new Vec3(0, 0, 1) : tangent.m_82541_();
        // (z, 0, -x) is a horizontal vector perpendicular to forward; a vertical tangent makes it
        // zero, so the x axis is used instead.
        Vec3 right = new Vec3(forward.f_82481_, 0, -forward.f_82479_);
        if (right.m_82556_() < 1.0E-8) right = new Vec3(1, 0, 0);
        else right = right.m_82541_();
        Vec3 up = forward.m_82537_(right).m_82541_();
        double roll = Math.toRadians(rollDegrees);
        // Rotates the pair by the roll angle; at 90 degrees right becomes the old up and up
        // becomes the old right negated.
        return new RingFrame(
                right.m_82490_(Math.cos(roll)).m_82549_(up.m_82490_(Math.sin(roll))),
                up.m_82490_(Math.cos(roll)).m_82546_(right.m_82490_(Math.sin(roll)))
        );
    }

    public static Vec3[] rollRing(Vec3 center, Vec3 tangent, float rollDegrees, double radius) {
        RingFrame frame = ringFrame(tangent, rollDegrees);
        // One extra point at angle 2π repeats the first, so the ring closes when drawn as a strip.
        Vec3[] points = new Vec3[ROLL_SEGMENTS + 1];
        for (int i = 0; i <= ROLL_SEGMENTS; ++i) {
            double angle = Math.PI * 2.0 * i / ROLL_SEGMENTS;
            points[i] = center
                    .m_82549_(frame.right().m_82490_(Math.cos(angle) * radius))
                    .m_82549_(frame.up().m_82490_(Math.sin(angle) * radius));
        }
        return points;
    }

    private static double clamp(double value, double minimum, double maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }
}
