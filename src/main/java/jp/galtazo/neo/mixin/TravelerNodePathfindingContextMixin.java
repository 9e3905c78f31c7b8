/*
 * Hooks the head of TravelersPathfindingContext.getPathTypeFromState and returns BLOCKED early
 * when a box from JSCollisionHandler.getNearby passes the m_82381_ test against the block cell at
 * pos. Level and PathNavigationRegion getters are checked the same way as in
 * TravelerNodeEvalMixin. Any other BlockGetter, or no match, falls through to the original method.
 */
package jp.galtazo.neo.mixin;

import java.util.List;

import jp.galtazo.server.generic.JSCollisionHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;

@Mixin(value = TravelersPathfindingContext.class, remap = false)
public class TravelerNodePathfindingContextMixin {

    /**
     * At HEAD, setReturnValue cancels the original method, so a blocked cell never has its block
     * state examined.
     */
    @Inject(at = @At("HEAD"), method = "getPathTypeFromState(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;)Ltravelers/server/animal/entity/pathingsystem/node/obj/TravelersPathType;", cancellable = true)
    private static void getPathTypeFromState(BlockGetter lvl, BlockPos pos, CallbackInfoReturnable<TravelersPathType> cir) {
        if (lvl instanceof Level level) {
            // The box covers exactly the one block at pos, from pos to pos plus one on each axis.
            AABB cell = new AABB(pos);

            List<AABB> nearby = JSCollisionHandler.getNearby(level, cell);
            // An empty list lets the original method run unchanged.
            if (nearby.isEmpty()) return;

            for (AABB aabb : nearby) {
                if (aabb.m_82381_(cell)) {
                    // The first matching box ends the check.
                    cir.setReturnValue(TravelersPathType.BLOCKED);
                    return;
                }
            }

        } else if (lvl instanceof PathNavigationRegion region) {
            AABB cell = new AABB(pos);

            // A region hands its f_47162_ to getNearby, as the evaluator mixin does.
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
