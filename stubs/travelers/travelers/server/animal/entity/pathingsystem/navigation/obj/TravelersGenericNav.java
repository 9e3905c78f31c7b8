// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.navigation.obj.TravelersGenericNav, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.navigation.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.TravelersPath;

/**
 * Reach test shared by navigations.
 */
public class TravelersGenericNav {
    /**
     * Whether the next node, moved to the mob's height, lies in the mob's box grown by half a
     * block sideways (a block when running or panicking) and its height upwards and downwards.
     */
    public static boolean shouldTargetNextNodeInDirection(TravelersPath path, SmartAnimalBase mob) {
        if (path == null || path.getNextNodeIndex() >= path.getNodeCount()) {
            return false;
        }
        BlockPos node = path.getNodePos(path.getNextNodeIndex());
        Vec3 center = Vec3.atCenterOf(node.atY((int) mob.getY()));
        double grow = mob.isPanicking() || mob.isRunning() ? 1.0 : 0.5;
        AABB box = mob.getBoundingBox().inflate(grow, Math.max(1.0F, mob.getBbHeight()), grow);
        return box.contains(center);
    }
}
