/*
 * Adds the extra collision shapes found by JSCollisionHandler to the entity collision list that a
 * world reports for a box. The shapes are appended after the vanilla method has built its result,
 * so every caller that asks a Level for entity collisions also runs into them.
 */
package jp.galtazo.mixin;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.server.generic.JSCollisionHandler;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.CollisionGetter;
import net.minecraft.world.level.EntityGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityGetter.class)
public interface CollisionGetterMixin {

	@Inject(
			method = "getEntityCollisions",
			at = @At(value = "RETURN"),
			cancellable = true
	)
	private void injectFenceCollisions(Entity pEntity, AABB pCollisionBox, CallbackInfoReturnable<List<VoxelShape>> cir) {
		CollisionGetter self = (CollisionGetter) (Object) this;
		// Only Level instances are searched, because the handler lookup needs a Level; other
		// getters return the vanilla list unchanged.
		if (!(self instanceof Level level)) return;
		List<VoxelShape> nearby = JSCollisionHandler.getNearbyShapes(level, pCollisionBox);
		// With nothing nearby the original return value is left as is, so no list is copied.
		if (nearby.isEmpty()) return;
		// The vanilla result is copied into a new list before the shapes are appended, so the
		// returned list object is never modified.
		List<VoxelShape> result = new ArrayList<>(cir.getReturnValue());
		result.addAll(nearby);
		cir.setReturnValue(result);
	}

}
