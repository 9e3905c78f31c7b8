/*
 * Lets a player's attack packet also strike cable or segment collision boxes owned by entities. It
 * hooks the head of interact handling, decodes the packet through a handler that ignores both
 * interaction variants, and runs a ray test only for attacks. The vanilla handling is not
 * cancelled and still runs afterward.
 */
package jp.galtazo.mixin;

import java.util.List;
import java.util.Optional;

import jp.galtazo.server.generic.JSCollisionHandler;

import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class MeleeCableMixin {
	@Shadow public ServerPlayer player;
	@Inject(
			method = "handleInteract",
			at = @At(value = "HEAD"),
			cancellable = true
	)
	private void injectCableMelee(ServerboundInteractPacket packet, CallbackInfo ci) {
		// Calls that are not on the server thread return at once, so the hit test runs only when
		// the handler is on the server thread.
		if (!player.server.isSameThread()) return;
		packet.dispatch(new ServerboundInteractPacket.Handler() {
			@Override
			public void onInteraction(@NotNull InteractionHand hand) {}

			@Override
			public void onInteraction(@NotNull InteractionHand hand, @NotNull Vec3 vec3) {}

			@Override
			public void onAttack() {
				if (!(player.level() instanceof ServerLevel sl)) return;
				// The check above keeps this on the server thread, where the world is read, so
				// execute runs the hit test at once.
				player.server.execute(() -> {
					if (!player.isAlive()) return;
					Vec3 eye = player.getEyePosition();
					Vec3 look = player.getViewVector(1.0F);
					// Reach is three blocks along the view vector; for example, an eye at (0,
					// 1.62, 0) looking along +z gives a ray end of (0, 1.62, 3).
					Vec3 reach = eye.add(look.scale(3.0D));
					// The search box covers the whole swept reach plus one block of margin, so
					// segments lying just beside the ray are still collected.
					AABB search = player.getBoundingBox().expandTowards(look.scale(3.0D)).inflate(1.0D);
					List<JSCollisionHandler.CollisionData> nearby = JSCollisionHandler.getNearbyData(sl, search);
					if (nearby.isEmpty()) return;
					for (JSCollisionHandler.CollisionData data : nearby) {
						Entity owner = data.owner();
						if (owner == null || !owner.isAlive()) continue;
						// Owners that are dead or in another level are skipped, so damage is never
						// applied across dimensions.
						if (owner.level() != sl) continue;
						for (AABB worldSeg : data.worldSegments()) {
							Optional<Vec3> hit = worldSeg.clip(eye, reach);
							if (hit.isPresent()) {
								// The first segment the ray crosses deals 1.0 player-attack damage
								// to its owner, and the early return means each attack hurts at
								// most one owner.
								owner.hurt(sl.damageSources().playerAttack(player), 1.0F);
								return;
							}
						}
					}
				});
			}
		});
	}
}
