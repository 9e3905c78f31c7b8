/*
 * Spawns one client-side particle at an animal's eye height plus yOffset. The position is lerped
 * between the previous and current coordinates by the frame's partial tick, so the particle
 * matches the rendered model rather than the last tick position.
 */
package jp.galtazo.client.base.util;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

public class JSClientUtils {

    public static void spawnAtEntity(Level level, JSAnimalBase owner, ParticleOptions type, double yOffset) {

        double px = Mth.lerp(Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true), owner.xo, owner.getX());
        double py = Mth.lerp(Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true), owner.yo, owner.getY()) +
            owner.getEyeHeight() + yOffset;
        double pz = Mth.lerp(Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true), owner.zo, owner.getZ());

        // The y speed argument carries the render scale clamped to 0.1..1.5, so a scale of 3
        // passes 1.5; x and z speed stay zero.
        level.addParticle(type, px, py, pz, 0.0D, Math.max(0.1F, Math.min(1.5F, owner.getRenderScale())), 0.0D);

    }

}
