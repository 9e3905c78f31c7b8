/*
 * Picks a hover target for a mob, roughly along the direction (x, z). Each candidate is drawn
 * within the angle, stepped out from the mob and checked against limits, restriction and
 * stability. It is then raised by a random amount above solid blocks and dropped if it lands in
 * water or on a malus. JSRandomPos.generateBestRandomPos chooses among candidates using
 * mob::method_6149.
 */
package jp.galtazo.server.base.animal.entity.util;

import java.util.Random;

import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.SmartAnimalBase;

public class JSHoverRandomPos
{
    /**
     * One shared generator serves every call, so draws from concurrent callers interleave.
     */
    private static final Random rng = new Random();

    @Nullable
    public static class_243 getPos(SmartAnimalBase mob, int radius, int yRange, double x, double z,
                                   float angleVarianceRadians, int maxSwimUp, int minSwimUp)
    {
        // Computed once per call and reused by every candidate the lambda produces.
        boolean restricted = JSGoalUtils.mobRestricted(mob, radius);
        return JSRandomPos.generateBestRandomPos(() -> {
            class_2338 directionBlockPos = JSRandomPos.generateRandomDirectionWithinRadians(radius, yRange, 0,
                    x, z, angleVarianceRadians);
            if (directionBlockPos == null) {
                return null;
            }
            class_2338 movePos = JSHoverRandomPos.generateValidTarget(mob, radius, restricted, directionBlockPos);
            if (movePos == null) {
                return null;
            }
            // Lift the target above solid ground by a random amount within the given range
            int swimUp = rng.nextInt(maxSwimUp - minSwimUp + 1) + minSwimUp;
            // swimUp lies in minSwimUp..maxSwimUp inclusive: for example, 1 and 3 give
            // nextInt(3)+1, so 1 to 3. If maxSwimUp is below minSwimUp, the bound is not positive
            // and nextInt throws.
            class_2338 elevatedPos = JSRandomPos.moveUpToAboveSolid(movePos, swimUp, mob.method_37908().method_31600(), pos -> JSGoalUtils.isSolid(mob, pos));
            return isValidFinalHoverTarget(mob, elevatedPos) ? elevatedPos : null;
        }, mob::method_6149);
    }

    /**
     * Returns null as soon as any check fails, so the caller discards this candidate.
     */
    @Nullable
    private static class_2338 generateValidTarget(SmartAnimalBase mob, int radius, boolean restricted, class_2338 directionOffset) {
        class_2338 mobBlockPos = JSRandomPos.generateRandomPosTowardDirection(mob, radius, directionOffset);
        return mobBlockPos != null && !JSGoalUtils.isOutsideLimits(mobBlockPos, mob) &&
                !JSGoalUtils.isRestricted(restricted, mob, mobBlockPos) &&
                !JSGoalUtils.isNotStable(mob.getNavigationController(), mobBlockPos) ? mobBlockPos : null;
    }

    /**
     * Applied only after elevation, because raising the position can move it into water or onto a
     * malus.
     */
    private static boolean isValidFinalHoverTarget(SmartAnimalBase mob, class_2338 candidateBlockPos) {
        return !JSGoalUtils.isWater(mob, candidateBlockPos) &&
                !JSGoalUtils.hasMalus(mob, candidateBlockPos);
    }
}
