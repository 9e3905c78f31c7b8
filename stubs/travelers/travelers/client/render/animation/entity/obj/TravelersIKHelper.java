// Stand-in for the travelers library: travelers.client.render.animation.entity.obj.TravelersIKHelper, written from the mod's calls (not the library's own code).
package travelers.client.render.animation.entity.obj;

import net.minecraft.util.Mth;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.server.animal.entity.SmartAnimalBase;

/**
 * Leg inverse kinematics on uneven ground. The hips sink to the lowest foot; every other leg
 * bends its knee so its foot stays on its own ground: a leg of legLength blocks made of two equal
 * parts shortened by d bends by acos(1 - d / legLength) at the hip and twice that at the knee.
 * Feet look for ground at most maxReach blocks up or down. Nothing moves while the current
 * animation disables physics.
 */
public class TravelersIKHelper {

    public static void articulateBiped(TravelersAnimationData data, SmartAnimalBase entity, TravelersBipedLegSolver solver,
                                       TravelersBoneState hips, TravelersBoneState legLeft, TravelersBoneState kneeLeft,
                                       TravelersBoneState legRight, TravelersBoneState kneeRight,
                                       float legLength, float maxReach, float partialTick) {
        if (!data.physicsEnabled || !entity.onGround()) {
            relax(hips, legLeft, kneeLeft, legRight, kneeRight);
            return;
        }
        solver.update(entity, maxReach);
        float drop = Math.min(0.0F, Math.min(solver.left, solver.right));
        hips.offsetY = drop * solver.scale;
        bend(legLeft, kneeLeft, solver.left - drop, legLength);
        bend(legRight, kneeRight, solver.right - drop, legLength);
    }

    public static void articulateQuadruped(TravelersAnimationData data, SmartAnimalBase entity, TravelersQuadrupedLegSolver solver,
                                           TravelersBoneState hips, TravelersBoneState neck,
                                           TravelersBoneState legBackLeft, TravelersBoneState kneeBackLeft,
                                           TravelersBoneState legBackRight, TravelersBoneState kneeBackRight,
                                           TravelersBoneState legFrontLeft, TravelersBoneState kneeFrontLeft,
                                           TravelersBoneState legFrontRight, TravelersBoneState kneeFrontRight,
                                           float legLength, float maxReach, float partialTick) {
        if (!data.physicsEnabled || !entity.onGround()) {
            relax(hips, legBackLeft, kneeBackLeft, legBackRight, kneeBackRight);
            relax(neck, legFrontLeft, kneeFrontLeft, legFrontRight, kneeFrontRight);
            return;
        }
        solver.update(entity, maxReach);
        float backDrop = Math.min(0.0F, Math.min(solver.backLeft, solver.backRight));
        float frontDrop = Math.min(0.0F, Math.min(solver.frontLeft, solver.frontRight));
        hips.offsetY = backDrop * solver.scale;
        // The body tilts from the back pair's ground to the front pair's; the neck turns back so
        // the head stays level.
        float pitch = (float) Mth.atan2(frontDrop - backDrop, Math.max(0.1F, solver.length()));
        hips.angleX = -pitch;
        neck.angleX = pitch;
        bend(legBackLeft, kneeBackLeft, solver.backLeft - backDrop, legLength);
        bend(legBackRight, kneeBackRight, solver.backRight - backDrop, legLength);
        bend(legFrontLeft, kneeFrontLeft, solver.frontLeft - frontDrop, legLength);
        bend(legFrontRight, kneeFrontRight, solver.frontRight - frontDrop, legLength);
    }

    private static void bend(TravelersBoneState leg, TravelersBoneState knee, float shortenBy, float legLength) {
        float ratio = Mth.clamp(1.0F - shortenBy / Math.max(0.1F, legLength), -1.0F, 1.0F);
        float angle = (float) Math.acos(ratio);
        leg.angleX = -angle;
        knee.angleX = angle * 2.0F;
    }

    private static void relax(TravelersBoneState hips, TravelersBoneState legA, TravelersBoneState kneeA,
                              TravelersBoneState legB, TravelersBoneState kneeB) {
        hips.offsetY *= 0.8F;
        hips.angleX *= 0.8F;
        legA.angleX *= 0.8F;
        kneeA.angleX *= 0.8F;
        legB.angleX *= 0.8F;
        kneeB.angleX *= 0.8F;
    }
}
