/*
 * Exposes Camera's setPosition through a Mixin invoker so other code can move the camera directly.
 */
package jp.galtazo.mixin.client;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Camera.class)
public interface CameraAccessor {
	@Invoker("setPosition")
	void js$invokeSetPosition(double x, double y, double z);
}
