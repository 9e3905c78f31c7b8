/*
 * Spawns a particle at an animal's rendered eye position by interpolating between its
 * previous-tick and current coordinates with the frame's partial tick; for example, xo 10, x 11
 * and partial 0.25 give x 10.25.
 */
package jp.galtazo.client.util;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

public class JSClientUtils {
	public static void spawnAtEntity(Level level,JSAnimalBase owner, ParticleOptions type, double yOffset) {
		double px = Mth.lerp(Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true), owner.xo, owner.getX());
		double py = Mth.lerp(Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true), owner.yo, owner.getY()) + owner.getEyeHeight() + yOffset;
		double pz = Mth.lerp(Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true), owner.zo, owner.getZ());
		// The y-speed argument carries the owner's render scale clamped to 0.1–1.5, so a scale of
		// 2.0 is sent as 1.5 and 0.05 as 0.1.
		level.addParticle(type, px, py, pz, 0.0D, Math.max(0.1F, Math.min(1.5F, owner.getRenderScale())), 0.0D);
	}
}
