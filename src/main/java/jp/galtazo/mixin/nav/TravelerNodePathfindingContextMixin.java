/*
 * Blocks cells in the travelers pathfinding context's getPathTypeFromState before the method body
 * runs. If any box from JSCollisionHandler.getNearby strictly overlaps the unit box at pos,
 * TravelersPathType.BLOCKED is returned and the block-state lookup is skipped. Otherwise the
 * original method proceeds as normal.
 */
package jp.galtazo.mixin.nav;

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

@Mixin(TravelersPathfindingContext.class)
public class TravelerNodePathfindingContextMixin {

    /**
     * Injected at HEAD, so setReturnValue both supplies the answer and cancels the rest of the
     * target method.
     */
    @Inject(method = "getPathTypeFromState(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;)Ltravelers/server/animal/entity/pathingsystem/node/obj/TravelersPathType;", at = @At("HEAD"), cancellable = true)
    private static void getPathTypeFromState(BlockGetter lvl, BlockPos pos, CallbackInfoReturnable<TravelersPathType> cir){
        if (lvl instanceof Level level){
            // For pos (0,70,5) the box runs from (0,70,5) to (1,71,6), covering exactly that
            // block.
            AABB FindBox = new AABB(pos);
            List<AABB> nearby = JSCollisionHandler.getNearby(level, FindBox);
            if (nearby.isEmpty()) return;
            for (AABB box : nearby){
                if (box.intersects(FindBox)) {
                    cir.setReturnValue(TravelersPathType.BLOCKED);
                    return;
                }
            }
        }
        else if (lvl instanceof PathNavigationRegion region){
            AABB FindBox = new AABB(pos);
            List<AABB> nearby = JSCollisionHandler.getNearby(region.level, FindBox);
            if (nearby.isEmpty()) return;
            for (AABB box : nearby){
                if (box.intersects(FindBox)) {
                    cir.setReturnValue(TravelersPathType.BLOCKED);
                    return;
                }
            }
        }
    }
}
