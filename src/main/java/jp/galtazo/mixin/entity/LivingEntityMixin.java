/*
 * Lets a living entity climb fence cables. At the head of onClimbable, it returns true when the
 * entity's box, widened by 0.5 sideways and trimmed by 0.1 at top and bottom, touches a segment of
 * an unpowered FenceCable; otherwise vanilla's check runs.
 */
package jp.galtazo.mixin.entity;

import java.util.List;

import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.generic.JSCollisionHandler;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {

    @Inject(method = "onClimbable", at = @At("HEAD"), cancellable = true)
    private void fenceCableClimb(CallbackInfoReturnable<Boolean> info) {
        LivingEntity self = (LivingEntity) (Object) this;
        AABB box = self.getBoundingBox();
        List<JSCollisionHandler.CollisionData> nearby =
                JSCollisionHandler.getNearbyData(self.level(), box.inflate(0.1, 0.0, 0.1));
        if (nearby.isEmpty()) return;
        for (JSCollisionHandler.CollisionData collisionData : nearby) {
            if (collisionData.owner() instanceof FenceCable cable) {
                // A powered cable gives no climb through this hook.
                if (cable.isPowered()) continue;
                for (AABB worldSegment : collisionData.worldSegments()) {
                    // The narrower search box only gathers candidates, and this wider box decides
                    // contact.
                    if (worldSegment.intersects(box.inflate(0.5, -0.1, 0.5))) {
                        info.setReturnValue(true);
                        return;
                    }
                }
            }
        }
    }
}
