/*
 * Applies the same blocking rule to the travelers walk node evaluator. After getPathTypeStatic
 * returns, the unit box of the queried cell is checked against the boxes
 * JSCollisionHandler.getNearby gives for the backing Level. If any of them strictly overlaps the
 * cell, TravelersPathType.BLOCKED replaces the result; otherwise the evaluator's own type stands.
 */
package jp.galtazo.mixin.nav;

import java.util.List;

import jp.galtazo.server.generic.JSCollisionHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import travelers.server.animal.entity.pathingsystem.node.TravelersWalkNodeEvaluator;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;

@Mixin(TravelersWalkNodeEvaluator.class)
public abstract class TravelerNodeEvalMixin {

    @Inject(method = "getPathTypeStatic(Ltravelers/server/animal/entity/pathingsystem/node/obj/TravelersPathfindingContext;Lnet/minecraft/core/BlockPos$MutableBlockPos;)Ltravelers/server/animal/entity/pathingsystem/node/obj/TravelersPathType;", at = @At("RETURN"), cancellable = true)
    private static void getPathTypeFromState(TravelersPathfindingContext context, BlockPos.MutableBlockPos pos, CallbackInfoReturnable<TravelersPathType> cir){
        // Only a Level or a PathNavigationRegion source is checked; any other source keeps the
        // computed type.
        if (context.level() instanceof Level lvl){
            AABB quad = new AABB(pos);
            List<AABB> boxes = JSCollisionHandler.getNearby(lvl, quad);
            // An empty list and a list with no overlapping box both leave the result untouched.
            if (boxes.isEmpty()) return;
            for (AABB box : boxes){
                if (box.intersects(quad)) {
                    cir.setReturnValue(TravelersPathType.BLOCKED);
                    return;
                }
            }
        }
        else if (context.level() instanceof PathNavigationRegion region){
            AABB quad = new AABB(pos);
            List<AABB> boxes = JSCollisionHandler.getNearby(region.level, quad);
            if (boxes.isEmpty()) return;
            for (AABB box : boxes){
                if (box.intersects(quad)) {
                    cir.setReturnValue(TravelersPathType.BLOCKED);
                    return;
                }
            }
        }
    }

}
