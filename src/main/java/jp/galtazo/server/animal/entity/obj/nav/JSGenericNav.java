/*
 * Shared static path helpers. One tests whether a mob has reached the next node of a path, and
 * several navigations use it. The other scans for the furthest upcoming node the mob could reach
 * in a straight, collision-free sweep.
 */
package jp.galtazo.server.animal.entity.obj.nav;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;

public class JSGenericNav {
    public static boolean shouldTargetNextNodeInDirection(TravelersPath path, JSAnimalBase mob) {
        if (path == null) return false;

        int i = path.getNextNodeIndex();
        if (i >= path.getNodeCount()) return false;

        BlockPos nodePos = path.getNodePos(i);
        Vec3 nodeCenter = Vec3.atCenterOf(nodePos.atY((int) mob.getY()));
        float height = Math.max(1.0F, mob.getBbHeight());
        // Panicking or running mobs get a one-block margin on x and z. Otherwise x grows by 0.1
        // and z by 0.5, and the height grows by at least one block.
        AABB nowHitbox = mob.getBoundingBox().inflate((mob.isPanicking() || mob.isRunning()) ? 1 :  0.1, height, (mob.isPanicking() || mob.isRunning()) ? 1 : 0.5);

        return nowHitbox.contains(nodeCenter);
    }

    public static int findFurthestStraightNode(TravelersPath path, JSAnimalBase mob) {
        if (path == null) return -1;

        int nodeCount = path.getNodeCount();
        int startIndex = path.getNextNodeIndex();
        Vec3 mobPos = mob.position();
        AABB baseHitbox = mob.getBoundingBox();
        double maxUpStep = mob.maxUpStep();

        for (int i = startIndex; i < nodeCount; i++) {
            BlockPos node = path.getNodePos(i);

            Vec3 nodeCenter = Vec3.atCenterOf(node.atY((int) mob.getY()));
            Vec3 toNode = nodeCenter.subtract(mobPos);

            // A node lying on the mob gives no direction to sweep.
            if (toNode.lengthSqr() < 1.0E-6) continue;

            if (!mob.level().noCollision(mob, baseHitbox.expandTowards(toNode))) {
                // The sweep is retried lifted by the step height, so a climbable ledge does not
                // end the scan.
                Vec3 toNodeStepped = toNode.add(0, maxUpStep, 0);
                AABB stepBbox = baseHitbox.move(0, maxUpStep, 0);

                if (!mob.level().noCollision(mob, stepBbox.expandTowards(toNodeStepped))) {
                    // For example, starting at 2 and blocked at 5 returns 4, and blocked at 2
                    // still returns 2; an empty path returns -1.
                    return Math.max(startIndex, i - 1) ;
                }
            }
        }

        return nodeCount - 1;
    }
}
