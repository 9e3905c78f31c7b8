package jp.galtazo.server.animal.entity.obj.util;

import java.util.function.ToDoubleFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.SmartAnimalBase;

/**
 * Land-only targets: results are moved out of solid blocks and rejected in water or on malus.
 */
public class JSLandRandomPos {
    @Nullable
    public static Vec3 getPos(SmartAnimalBase mob, int radius, int verticalRange) {
        return getPos(mob, radius, verticalRange, mob::getWalkTargetValue);
    }

    @Nullable
    public static Vec3 getPos(SmartAnimalBase mob, int radius, int yRange, ToDoubleFunction<BlockPos> scorer) {
        boolean restricted = JSGoalUtils.mobRestricted(mob, radius);
        return JSRandomPos.generateBestRandomPos(() -> {
            BlockPos offset = JSRandomPos.generateRandomDirection(radius, yRange);
            BlockPos validLocation = generateValidRandomTarget(mob, radius, restricted, offset);
            // The limit, restriction and stability checks run on the sampled block. The vertical
            // shift and the water and malus checks come afterwards.
            return validLocation == null ? null : movePosUpOutOfSolid(mob, validLocation);
        }, scorer);
    }

    /**
     * Gets a random land position within a PI/2 rad angle toward the given position.
     */
    @Nullable
    public static Vec3 getPosTowards(SmartAnimalBase mob, int horizontalRadius, int verticalRange, Vec3 posToWalkTo) {
        Vec3 vec3 = posToWalkTo.subtract(mob.position());
        boolean restricted = JSGoalUtils.mobRestricted(mob, horizontalRadius);
        return getPosInDirection(mob, horizontalRadius, verticalRange, vec3, restricted);
    }

    /**
     * Gets a random land position within a PI/2 rad angle away from the given position.
     */
    @Nullable
    public static Vec3 getPosAway(SmartAnimalBase mob, int horizontalRadius, int verticalRange, Vec3 posToWalkAwayFrom) {
        Vec3 vec3 = mob.position().subtract(posToWalkAwayFrom);
        boolean restricted = JSGoalUtils.mobRestricted(mob, horizontalRadius);
        return getPosInDirection(mob, horizontalRadius, verticalRange, vec3, restricted);
    }

    @Nullable
    private static Vec3 getPosInDirection(SmartAnimalBase mob, int horizontalRadius, int verticalRange, Vec3 direction, boolean restricted) {
        return JSRandomPos.generateBestRandomPos(() -> {
            BlockPos offset = JSRandomPos.generateRandomDirectionWithinRadians(
                    horizontalRadius, verticalRange, 0, direction.x, direction.z, 1.5707963267948966);
            // Null when the sampled point fell outside the square. The attempt is dropped.
            if (offset == null) return null;
            BlockPos validTarget = generateValidRandomTarget(mob, horizontalRadius, restricted, offset);
            return validTarget == null ? null : movePosUpOutOfSolid(mob, validTarget);
        }, mob::getWalkTargetValue);
    }

    /**
     * This makes sure the position the pathfinder is walking to is not in any solid blocks, is not in water and has no path malus.
     *
     * @param mob The pathfinder that's trying to get to the position
     * @param pos The position that the pathfinder is walking to
     */
    @Nullable
    private static BlockPos movePosUpOutOfSolid(
            SmartAnimalBase mob, BlockPos pos
    ) {
        // Tries the start, then +1, -1, +2, -2 and so on up to ±4, preferring up at each distance.
        // Null if all nine blocks are solid.
        pos = JSRandomPos.searchUpDown(pos, 4, (candidate) -> !JSGoalUtils.isSolid(mob, candidate));
        if (pos == null) return null;
        if (JSGoalUtils.isWater(mob, pos) || JSGoalUtils.hasMalus(mob, pos)) {
            return null;
        }
        return pos;
    }

    @Nullable
    private static BlockPos generateValidRandomTarget(
            SmartAnimalBase mob, int horizontalRadius, boolean restricted, BlockPos offset) {
        // The offset may be pulled toward the restriction centre before it is added to the mob's
        // position.
        BlockPos candidate = JSRandomPos.generateRandomPosTowardDirection(mob, horizontalRadius, offset);
        if (candidate == null) return null;
        return JSGoalUtils.isOutsideLimits(candidate, mob) || JSGoalUtils.isRestricted(restricted, mob, candidate) ||
                JSGoalUtils.isNotStable(mob.getNavigationController(), candidate) ? null : candidate;
    }
}
