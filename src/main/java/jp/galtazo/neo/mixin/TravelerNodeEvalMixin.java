/*
 * Hooks the return of TravelersWalkNodeEvaluator.getPathTypeStatic and replaces the computed path
 * type with BLOCKED when a box from JSCollisionHandler.getNearby passes the m_82381_ test against
 * the block cell at pos. A full Level is passed to getNearby directly, and a PathNavigationRegion
 * is passed through its f_47162_ field. Any other level type, or no matching box, leaves the
 * original result unchanged.
 */
package jp.galtazo.neo.mixin;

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

@Mixin(value = TravelersWalkNodeEvaluator.class, remap = false)
public abstract class TravelerNodeEvalMixin {

    /**
     * Injecting at RETURN lets the original evaluation finish first. cancellable is required so
     * that setReturnValue can replace its result.
     */
    @Inject(at = @At("RETURN"), method = "getPathTypeStatic(Ltravelers/server/animal/entity/pathingsystem/node/obj/TravelersPathfindingContext;Lnet/minecraft/core/BlockPos$MutableBlockPos;)Ltravelers/server/animal/entity/pathingsystem/node/obj/TravelersPathType;", cancellable = true)
    private static void getPathTypeFromState(TravelersPathfindingContext context, BlockPos.MutableBlockPos pos, CallbackInfoReturnable<TravelersPathType> cir) {
        if (context.level() instanceof Level level) {
            // new AABB(pos) spans the single block at pos. For example, pos (3, 64, -2) gives the
            // box from (3, 64, -2) to (4, 65, -1).
            AABB cell = new AABB(pos);

            List<AABB> nearby = JSCollisionHandler.getNearby(level, cell);
            // With no nearby boxes, the original path type stands.
            if (nearby.isEmpty()) return;

            for (AABB aabb : nearby) {
                if (aabb.m_82381_(cell)) {
                    // The first matching box decides the result, and the remaining boxes are not
                    // checked.
                    cir.setReturnValue(TravelersPathType.BLOCKED);
                    return;
                }
            }

        } else if (context.level() instanceof PathNavigationRegion region) {
            AABB cell = new AABB(pos);

            // Same test as the Level branch, but getNearby receives the region's f_47162_ instead
            // of the region itself.
            List<AABB> nearby = JSCollisionHandler.getNearby(region.f_47162_, cell);
            if (nearby.isEmpty()) return;

            for (AABB aabb : nearby) {
                if (aabb.m_82381_(cell)) {
                    cir.setReturnValue(TravelersPathType.BLOCKED);
                    return;
                }
            }
        }
    }
}
