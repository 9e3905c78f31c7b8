/*
 * Runs at the start of TravelersPathfindingContext.getPathTypeFromState and reports BLOCKED for a
 * position whose box intersects any box JSCollisionHandler.getNearby returns for it. Setting the
 * return value at HEAD cancels the method, so its own lookup is skipped for such cells. For all
 * other cells, including levels that are neither class_1937 nor class_1950, the method runs as
 * usual.
 */
package jp.galtazo.fabric.mixin;

import java.util.List;

import jp.galtazo.server.generic.JSCollisionHandler;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_1950;
import net.minecraft.class_2338;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;

@Mixin(TravelersPathfindingContext.class)
public class TravelerNodePathfindingContextMixin {

    // Reports a cell as blocked before the normal lookup when it intersects one of the extra collision boxes.
    @Inject(at = @At("HEAD"), method = "getPathTypeFromState(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;)Ltravelers/server/animal/entity/pathingsystem/node/obj/TravelersPathType;", cancellable = true)
    private static void getPathTypeFromState(class_1922 lvl, class_2338 pPos, CallbackInfoReturnable<TravelersPathType> cir) {
        // A class_1950 has no direct match for getNearby, so its field_9306 is passed instead; the
        // two branches are otherwise identical.
        if (lvl instanceof class_1937 level) {
            class_238 aabb = new class_238(pPos);
            List<class_238> nearby = JSCollisionHandler.getNearby(level, aabb);
            // Returning without touching cir lets the original lookup run.
            if (nearby.isEmpty()) {
                return;
            }
            for (class_238 potentialCollision : nearby) {
                if (potentialCollision.method_994(aabb)) {
                    // The first intersecting box is enough; if the second of three returned boxes
                    // intersects, the third is never tested.
                    cir.setReturnValue(TravelersPathType.BLOCKED);
                    return;
                }
            }
        } else if (lvl instanceof class_1950 region) {
            class_238 aabb = new class_238(pPos);
            List<class_238> nearby = JSCollisionHandler.getNearby(region.field_9306, aabb);
            if (nearby.isEmpty()) {
                return;
            }
            for (class_238 potentialCollision : nearby) {
                if (potentialCollision.method_994(aabb)) {
                    cir.setReturnValue(TravelersPathType.BLOCKED);
                    return;
                }
            }
        }
    }
}
