/*
 * Makes vanilla walk pathfinding treat any block cell overlapped by a box from
 * JSCollisionHandler.getNearby as blocked. Each handler builds the unit box of the queried cell
 * and fetches nearby boxes from the backing Level. At the first strict overlap it forces
 * PathType.BLOCKED; otherwise the vanilla result is kept. One handler overrides getPathTypeStatic
 * after it returns, and the other cancels getPathTypeFromState before its body runs.
 */
package jp.galtazo.mixin.nav;

import java.util.List;

import jp.galtazo.server.generic.JSCollisionHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.PathfindingContext;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WalkNodeEvaluator.class)
public abstract class NodeEvalMixin {
    /**
     * At RETURN vanilla has already computed the type, so setting a value here overrides it, while
     * returning without one keeps it.
     */
    @Inject(method = "getPathTypeStatic(Lnet/minecraft/world/level/pathfinder/PathfindingContext;Lnet/minecraft/core/BlockPos$MutableBlockPos;)Lnet/minecraft/world/level/pathfinder/PathType;", at = @At("RETURN"), cancellable = true)
    private static void getPathTypeFromState(PathfindingContext context, BlockPos.MutableBlockPos pos, CallbackInfoReturnable<PathType> cir){
        // Sources that are neither a Level nor a PathNavigationRegion are not checked and keep the
        // vanilla type.
        if (context.level() instanceof Level lvl){
            // new AABB(pos) spans the whole cell, so pos (3,64,-2) gives a box from (3,64,-2) to
            // (4,65,-1); intersects needs strict overlap, so a box that only touches a face does
            // not block the cell.
            AABB quad = new AABB(pos);
            List<AABB> boxes = JSCollisionHandler.getNearby(lvl, quad);
            if (boxes.isEmpty()) return;
            for (AABB box : boxes){
                if (box.intersects(quad)) {
                    cir.setReturnValue(PathType.BLOCKED);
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
                    cir.setReturnValue(PathType.BLOCKED);
                    return;
                }
            }
        }
    }

    /**
     * At HEAD a set return value cancels the method, so the vanilla state checks are skipped for
     * blocked cells.
     */
    @Inject(method = "getPathTypeFromState", at = @At("HEAD"), cancellable = true)
    private static void getPathTypeFromState(BlockGetter lvl, BlockPos pos, CallbackInfoReturnable<PathType> cir){
        if (lvl instanceof Level level){
            AABB FindBox = new AABB(pos);
            List<AABB> nearby = JSCollisionHandler.getNearby(level, FindBox);
            if (nearby.isEmpty()) return;
            for (AABB box : nearby){
                if (box.intersects(FindBox)) {
                    cir.setReturnValue(PathType.BLOCKED);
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
                    cir.setReturnValue(PathType.BLOCKED);
                    return;
                }
            }
        }
    }
}
