/*
 * After getEntityCollisions on a class_1924 returns, appends the shapes
 * JSCollisionHandler.getNearbyShapes reports for the queried box to the returned list, so callers
 * see them alongside the usual entity collisions.
 */
package jp.galtazo.fabric.mixin;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.server.generic.JSCollisionHandler;

import net.minecraft.class_1297;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_1941;
import net.minecraft.class_238;
import net.minecraft.class_265;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1924.class)
public interface CollisionGetterMixin {

    // Appends the extra collision shapes registered near the box to the entity collisions.
    @Inject(method = "getEntityCollisions", at = @At("RETURN"), cancellable = true)
    private void injectFenceCollisions(class_1297 entity, class_238 box, CallbackInfoReturnable<List<class_265>> cir) {
        class_1941 level = (class_1941) this;
        // Only class_1937 instances are handled, since getNearbyShapes takes that type; any other
        // kind keeps the original list.
        if (!(level instanceof class_1937 reallevel)) {
            return;
        }
        List<class_265> nearby = JSCollisionHandler.getNearbyShapes(reallevel, box);
        if (nearby.isEmpty()) {
            return;
        }
        // The result is copied into a new list rather than appended in place, so the list first
        // returned is never changed, whatever kind of list it is.
        List<class_265> result = new ArrayList<>(cir.getReturnValue());
        result.addAll(nearby);
        cir.setReturnValue(result);
    }
}
