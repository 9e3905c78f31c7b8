/*
 * Overrides the body-yaw interpolation that the AzureLib entity renderer uses when the entity is a
 * JSVehicleEntity; all other entities fall through to the library method.
 */
package jp.galtazo.mixin.azure;

import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;

import mod.azure.azurelib.common.render.entity.AzEntityModelRenderer;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AzEntityModelRenderer.class, remap = false)
public class AzEntityModelRendererMixin {
	@Inject(at = {@At(value = "HEAD")}, method = {"getLerpRot"}, cancellable = true)
	private static <T extends Entity> void getLerpRot(T animatable, float partialTick, CallbackInfoReturnable<Float> cir) {
		if (animatable instanceof JSVehicleEntity vehicle) {
			// rotLerp wraps the angle difference, so yRotO 350 and yaw 10 at partial 0.5 give 360,
			// not 180.
			float lerpBodyRot = Mth.rotLerp(partialTick, vehicle.yRotO, vehicle.getYRot());
			cir.setReturnValue(lerpBodyRot);
			cir.cancel();
		}
	}
}
