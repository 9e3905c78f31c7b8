/*
 * Runs after TravelersWalkNodeEvaluator.getPathTypeStatic returns and overrides its result with
 * BLOCKED when the queried position's box intersects any box JSCollisionHandler.getNearby returns
 * for it. The level comes from the pathfinding context and is handled for two types, class_1937
 * directly and class_1950 through its field_9306. For any other level type, or when no box
 * intersects, the evaluator's own result is kept.
 */
package jp.galtazo.fabric.mixin;

import java.util.List;

import jp.galtazo.server.generic.JSCollisionHandler;

import net.minecraft.class_1937;
import net.minecraft.class_1950;
import net.minecraft.class_2338;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import travelers.server.animal.entity.pathingsystem.node.TravelersWalkNodeEvaluator;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;

@Mixin(TravelersWalkNodeEvaluator.class)
public abstract class TravelerNodeEvalMixin {

    // Marks a cell as blocked when it intersects one of the extra collision boxes.
    @Inject(at = @At("RETURN"), method = "getPathTypeStatic(Ltravelers/server/animal/entity/pathingsystem/node/obj/TravelersPathfindingContext;Lnet/minecraft/core/BlockPos$MutableBlockPos;)Ltravelers/server/animal/entity/pathingsystem/node/obj/TravelersPathType;", cancellable = true)
    private static void getPathTypeFromState(TravelersPathfindingContext pContext, class_2338.class_2339 mutableBlockPos, CallbackInfoReturnable<TravelersPathType> cir) {
        // A class_1950 cannot be passed to getNearby, which takes a class_1937, so the branch
        // below unwraps it through field_9306; the two branches are otherwise identical.
        if (pContext.level() instanceof class_1937 level) {
            // The box is built from the queried position so it covers just that cell; the loop
            // still tests each returned box, so a box that is only near the cell does not block
            // it.
            class_238 aabb = new class_238(mutableBlockPos);
            List<class_238> nearby = JSCollisionHandler.getNearby(level, aabb);
            if (nearby.isEmpty()) {
                return;
            }
            for (class_238 potentialCollision : nearby) {
                if (potentialCollision.method_994(aabb)) {
                    // Because the injection is at RETURN and cancellable, this replaces whatever
                    // type the evaluator computed; the first intersecting box decides and the rest
                    // are skipped.
                    cir.setReturnValue(TravelersPathType.BLOCKED);
                    return;
                }
            }
        } else if (pContext.level() instanceof class_1950 region) {
            class_238 aabb = new class_238(mutableBlockPos);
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
