/*
 * Hooks the start of HumanoidModel's pose setup so that, for an entity whose vehicle is a
 * SeatEntity, the model's riding flag comes from the seat's shouldStand() answer. Two injections
 * cover the Entity and LivingEntity setupAnim signatures. Entities with no vehicle or another kind
 * of vehicle keep the flag as it was.
 */
package jp.galtazo.mixin.client;

import jp.galtazo.server.base.entity.obj.other.SeatEntity;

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

    @Inject(at = @At("HEAD"), method = "setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V")
    private void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if(entity.getVehicle() != null) {
            if(entity.getVehicle() instanceof SeatEntity seatEntity) {
                this.riding = seatEntity.shouldStand();
            }
        }
    }

    /**
     * Here riding is true only when shouldStand() returns false, so vanilla posing that reads
     * riding draws seated legs just for seats that do not ask the rider to stand.
     */
    @Inject(at = @At("HEAD"), method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V")
    private void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if(entity.getVehicle() != null) {
            if(entity.getVehicle() instanceof SeatEntity seatEntity) {
                this.riding = !seatEntity.shouldStand();
            }
        }
    }
}
