/*
 * Before a humanoid model sets up its pose, an entity riding a SeatEntity gets the model's riding
 * flag set from the seat. Entities not in a seat keep whatever riding value the model already
 * holds.
 */
package jp.galtazo.mixin.client.render;

import jp.galtazo.server.entity.obj.other.SeatEntity;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class HumanoidModelRenderer<T extends LivingEntity> extends AgeableListModel<T> implements ArmedModel, HeadedModel {

    /**
     * This is the erased bridge signature, which hands off to the LivingEntity overload below. The
     * value set there is therefore the one the animation reads.
     */
    @Inject(at = @At("HEAD"), method = "setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V")
    private void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (entity.getVehicle() != null && entity.getVehicle() instanceof SeatEntity seatEntity) {
            this.riding = seatEntity.shouldStand();
        }
    }

    /**
     * Typed to T so it matches the LivingEntity overload that the bridge calls.
     */
    @Inject(at = @At("HEAD"), method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V")
    private void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (entity.getVehicle() != null && entity.getVehicle() instanceof SeatEntity seatEntity) {
            // This write is the last one, so the riding pose is used only when the seat's
            // shouldStand() is false; a standing seat clears riding and the normal pose follows.
            this.riding = !(seatEntity.shouldStand());
        }
    }
}
