/*
 * Picks a random position for an airborne mob, biased toward target. Each candidate is drawn
 * within angleVariance of the direction to target, stepped out from the mob and dropped if it is
 * water. JSRandomPos.generateBestRandomPos then chooses using mob::method_6149.
 */
package jp.galtazo.server.base.animal.entity.util;

import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.SmartAnimalBase;

public class JSAirRandomPos
{
    @Nullable
    public static class_243 getPosTowards(SmartAnimalBase mob, int radius, int yRange, int y, class_243 target, double angleVariance)
    {
        // Only field_1352 and field_1350 of this vector steer the direction; the vertical part
        // comes from the y argument.
        class_243 direction = target
                .method_1023(mob.method_23317(), mob.method_23318(), mob.method_23321());
        return JSRandomPos.generateBestRandomPos(() -> {
            class_2338 offset = JSRandomPos.generateRandomDirectionWithinRadians(radius, yRange, y,
                    direction.field_1352, direction.field_1350, angleVariance);
            class_2338 pos = offset != null ? JSRandomPos.generateRandomPosTowardDirection(mob, radius, offset) : null;
            return pos != null && !JSGoalUtils.isWater(mob, pos) ? pos : null;
        }, mob::method_6149);
    }
}
