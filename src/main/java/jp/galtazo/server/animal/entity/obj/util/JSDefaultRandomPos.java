/*
 * Samples ground-level walk targets around a mob, either evenly in a box or inside an angular cone
 * toward or away from a point. Each sampler produces a relative offset. generateValidTarget turns
 * that offset into an absolute block, lifts it one block out of a solid, and rejects it if it is
 * out of limits, restricted, unstable for the mob's navigation or penalised.
 * JSRandomPos.generateBestRandomPos then keeps the highest-scoring of its attempts.
 */
package jp.galtazo.server.animal.entity.obj.util;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.SmartAnimalBase;

public class JSDefaultRandomPos {
    /**
     * Offsets are drawn from this class-wide generator, not from the mob's own random source.
     */
    private static final Random rng = new Random();

    @Nullable
    public static Vec3 getPos(SmartAnimalBase mob, int horizontalRadius, int verticalRange) {
        boolean restricted = JSGoalUtils.mobRestricted(mob, horizontalRadius);
        return JSRandomPos.generateBestRandomPos(() -> {
            BlockPos offset = generateUnbiasedDirection(horizontalRadius, verticalRange);
            return generateValidTarget(mob, horizontalRadius, restricted, offset);
        }, mob::getWalkTargetValue);
    }

    /**
     * Gets a relative random position limited by horizontal and vertical distance in an angle up to around angleRange radians of the
     * target coordinates.
     */
    @Nullable
    public static Vec3 getPosTowards(SmartAnimalBase mob, int horizontalDistance, int verticalDistance, Vec3 target,
                                     double angleRange) {
        Vec3 diff = target.subtract(mob.position());
        boolean restricted = JSGoalUtils.mobRestricted(mob, horizontalDistance);
        return JSRandomPos.generateBestRandomPos(() -> {
            BlockPos offset = JSRandomPos.generateRandomDirectionWithinRadians(
                    horizontalDistance, verticalDistance, 0, diff.x, diff.z, angleRange);
            return offset != null ? generateValidTarget(mob, horizontalDistance, restricted, offset) : null;
        }, mob::getWalkTargetValue);
    }

    /**
     * Gets a relative random position in an up to PI/2 rad angle of the backside of the target coordinates.
     */
    @Nullable
    public static Vec3 getPosAway(SmartAnimalBase mob, int horizontalDistance, int verticalDistance, Vec3 posToWalkAwayFrom) {
        Vec3 awayDirection = mob.position().subtract(posToWalkAwayFrom).normalize();
        boolean restricted = JSGoalUtils.mobRestricted(mob, horizontalDistance);
        return JSRandomPos.generateBestRandomPos(() -> {
            BlockPos offset = JSRandomPos.generateRandomDirectionWithinRadians(
                    horizontalDistance, verticalDistance, 0, awayDirection.x, awayDirection.z, (1.5707963267948966D));
            return offset != null ? generateValidTarget(mob, horizontalDistance, restricted, offset) : null;
        }, mob::getWalkTargetValue);
    }

    private static BlockPos generateUnbiasedDirection(int horizontalRadius, int verticalRange) {
        // Each axis is uniform over -radius to +radius inclusive: radius 3 gives nextInt(7) minus
        // 3, so -3 to 3.
        int dx = rng.nextInt(horizontalRadius * 2 + 1) - horizontalRadius;
        int dy = rng.nextInt(verticalRange * 2 + 1) - verticalRange;
        int dz = rng.nextInt(horizontalRadius * 2 + 1) - horizontalRadius;
        return new BlockPos(dx, dy, dz);
    }

    @Nullable
    private static BlockPos generateValidTarget(SmartAnimalBase mob, int horizontalRadius, boolean restricted, BlockPos offset) {
        BlockPos candidate = mob.blockPosition().offset(offset);
        // Only one step up is tried, so a candidate whose block and the block above it are both
        // solid is rejected outright.
        if (JSGoalUtils.isSolid(mob, candidate)) {
            candidate = candidate.above();
            if (JSGoalUtils.isSolid(mob, candidate)) {
                return null;
            }
        }
        return JSGoalUtils.isOutsideLimits(candidate, mob) || JSGoalUtils.isRestricted(restricted, mob, candidate) ||
                JSGoalUtils.isNotStable(mob.getNavigationController(), candidate) ||
                JSGoalUtils.hasMalus(mob, candidate) ? null : candidate;
    }
}
